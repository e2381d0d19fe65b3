/*
 * Uploads network traffic records collected by TrafficDataManager and retries uploads that failed
 * before. run first sends one cached file, if the manager has flagged one and no cache upload is
 * in flight. It then drains the HTTP and socket queues into one JSON payload of per-request
 * timing, headers, error stacks and events. A payload that may not be sent, or whose upload fails,
 * is written into the http cache directory, where a later reportCachedFiles call picks it up. The
 * shared reporting flag and the manager's needReportCache and taskPending flags coordinate these
 * steps across runs and upload callbacks.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.impl.instrumentation.grpc.QAPMGrpcRequestMeta;
import com.tencent.qapmsdk.socket.model.HttpEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficReportRunnable implements Runnable {
    /**
     * Volatile so that the double-checked creation in getInstanceWithTag publishes a fully
     * constructed object to other threads.
     */
    @Nullable
    public static volatile TrafficReportRunnable instance = null;

    /**
     * Set by the first getInstanceWithTag call while it is still null; later tags are ignored.
     */
    @Nullable
    public String instanceTag = null;

    public String httpCachePath;
    public File httpCacheDir;
    /**
     * True while a cached-file upload is in flight; run and the batch success callback both check
     * it, so neither starts another cache upload while it is set.
     */
    public boolean reporting;

    /**
     * If the storage directory is empty, httpCachePath and httpCacheDir stay null, and
     * reportCachedFiles then returns at once.
     */
    public TrafficReportRunnable() {
        this.reporting = false;
        if (!TextUtils.isEmpty(FileUtils.getStorageDir())) {
            this.httpCachePath = FileUtils.getStorageDir() +
                    File.separator + "http";
            this.httpCacheDir = new File(this.httpCachePath);
            if (!this.httpCacheDir.exists()) {
                this.httpCacheDir.mkdirs();
            }
        }
    }

    @Nullable
    public static TrafficReportRunnable getInstance() {
        if (BaseInfo.app != null) {
            return getInstanceWithTag(ProcessUtils.getProcessName(BaseInfo.app));
        }
        return getInstanceWithTag("default");
    }

    @Nullable
    public static TrafficReportRunnable getInstanceWithTag(String instanceTag) {
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // lock, stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (TrafficReportRunnable.class) {
                if (instance == null) {
                    instance = new TrafficReportRunnable();
                }
            }
        }

        if (instance.instanceTag == null) {
            instance.instanceTag = instanceTag;
        }

        return instance;
    }

    @Override
    public void run() {
        // needReportCache is cleared before the upload starts, so a later run does not resend; the
        // cache step is skipped entirely while reporting is set.
        if (TrafficDataManager.needReportCache && !reporting) {
            TrafficDataManager.needReportCache = false;
            reportCachedFiles();
        }
        reportBatchedEvents();
        // Cleared only after both the cache step and the batch step have been attempted.
        TrafficDataManager.taskPending = false;
    }

    /**
     * Sends at most one cached file per call. reporting stays set while that upload is pending. It
     * is cleared when that upload succeeds or fails, when the file is not valid JSON, or when
     * there is nothing to send.
     */
    public final void reportCachedFiles() {
        // A null directory means no storage directory was available at construction.
        if (httpCacheDir == null || !httpCacheDir.exists() || !httpCacheDir.isDirectory()) {
            reporting = false;
            return;
        }

        File[] files = httpCacheDir.listFiles();

        if (files == null || files.length == 0) {
            // no cache file
            reporting = false;
            return;
        }
        // Set before any upload starts, so that run and the batch success callback do not begin a
        // second cache upload meanwhile.
        reporting = true;
        // Only the first listed file is handled per call; listFiles gives no ordering guarantee,
        // so which cached file goes first is not defined.
        final File file = files[0];
        // A file whose retries FileChecker no longer allows is deleted, and the method calls
        // itself to move on, relisting the directory each time. The recursion ends when a file is
        // sent, or when the directory is empty.
        if (!FileChecker.isRetryAllowed(file)) {
            file.delete();
            reportCachedFiles();
            Logger.INSTANCE.w("QAPM_Impl_TrafficReportRunnable", "report ", file.getName() + " more time but all failed, delete it");
            return;
        }

        try {
            String content = FileUtils.readFile(file.getAbsolutePath());//上次未上报成功的Json文件内容
            JSONObject jsonObject = new JSONObject(content);

            ReportParams reportParams = new ReportParams(0, "Http", true,
                    1L, 1L, jsonObject, true, false, BaseInfo.userInfo.id);
            // Storage on failure is off because the file is already the stored copy. On failure
            // the file stays on disk, and the attempt recorded by FileChecker counts toward
            // isRetryAllowed.
            reportParams.setStoreOnFailure(false);
            reportParams.setDirectReport(true);
            NetworkClient.instance.report(reportParams, new UploadListener.Callback() {
                @Override
                public void onFailure(int downloadThread, @Nullable String cause, int errorCode) {
                    FileChecker.recordFailure(file);
                    TrafficReportRunnable.this.reporting = false;
                }

                @Override
                public void onSuccess(int downloadThread, int errorCode) {
                    file.delete();
                    TrafficReportRunnable.this.reporting = false;
                    TrafficDataManager.getInstance().onCacheReported();
                }
            });
        } catch (JSONException e) {
            // Content that is not valid JSON can never be sent, so the file is dropped rather than
            // retried.
            file.delete();
            reporting = false;
        } catch (Throwable e) {
            Logger.INSTANCE.exception("QAPM_Impl_TrafficReportRunnable", e);
        }
    }

    /**
     * Polling removes each entry from its queue whether or not it ends up in the payload. So
     * entries that are filtered out, an exception partway through, or an empty result all leave
     * the polled entries gone. When the SDK is not running, or the throttle refuses, both queues
     * are emptied without sending.
     */
    public final void reportBatchedEvents() {
        if (TrafficDataManager.getInstance().getHttpQueue().isEmpty() && TrafficDataManager.getInstance().getSocketQueue().isEmpty()) {
            return;
        }

        if (!SDKConfig.IS_SDK_RUNNING) {
            TrafficDataManager.getInstance().getSocketQueue().clear();
            TrafficDataManager.getInstance().getHttpQueue().clear();
            return;
        }

        // shouldReport is asked once per batch with the HTTP plugin's id; a refusal drops the
        // whole batch.
        if (LooperThrottle.instance.shouldReport(SdkSwitches.httpPlugin.pluginId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject metaObject = new JSONObject();
                metaObject.put("plugin", SdkSwitches.httpPlugin.pluginId);
                jsonObject.put("meta", metaObject);

                JSONArray dataArray = new JSONArray();

                // Both switches are read once before the loop, so every entry in the batch uses
                // the same setting.
                boolean isNeedErrorStack = ((MonitorConfig.HttpConfig) SdkSwitches.httpPlugin).needErrorStack;
                boolean isNeedOkHttpEvents = ((MonitorConfig.HttpConfig) SdkSwitches.httpPlugin).needOkHttpEvents;
                while (!TrafficDataManager.getInstance().getHttpQueue().isEmpty()) {
                    final HttpTransaction htBean = TrafficDataManager.getInstance().getHttpQueue().poll();

                    if (!isHttpReportable(htBean)) {
                        continue;
                    }
                    JSONObject trafficObject = new JSONObject();

                    trafficObject.put("time", htBean.startTime);
                    trafficObject.put("net_type", htBean.netType);
                    trafficObject.put("page_id", htBean.pageId);

                    JSONObject jsonServiceData = new JSONObject();

                    // Any protocol other than "grpc", null included, is reported as "http";
                    // calling equals on the literal avoids a NullPointerException when protocol is
                    // null.
                    jsonServiceData.put("protocol", "grpc".equals(htBean.protocol) ? "grpc" : "http");
                    jsonServiceData.put("host_ip", htBean.hostIp);
                    jsonServiceData.put("url", htBean.url);
                    jsonServiceData.put("method", htBean.method);
                    jsonServiceData.put("status_code", htBean.statusCode);
                    jsonServiceData.put("bytes_sent", htBean.bytesSent);
                    jsonServiceData.put("bytes_received", htBean.bytesReceived);

                    jsonServiceData.put("dns_start", htBean.dnsStart);
                    jsonServiceData.put("dns_end", htBean.dnsEnd);

                    jsonServiceData.put("redirect_start", htBean.redirectStart);
                    jsonServiceData.put("redirect_end", htBean.redirectEnd);

                    jsonServiceData.put("conn_start", htBean.connStart);
                    jsonServiceData.put("conn_end", htBean.connEnd);

                    jsonServiceData.put("ssl_conn_start", htBean.sslConnStart);
                    jsonServiceData.put("ssl_conn_end", htBean.sslConnEnd);

                    jsonServiceData.put("req_start", htBean.reqStart);
                    jsonServiceData.put("req_end", htBean.reqEnd);
                    // resp_start is never earlier than req_end. With respStart 0 and reqEnd 1200
                    // the value sent is 1200; with respStart 1350 and reqEnd 1200 it is 1350.
                    jsonServiceData.put("resp_start", Math.max(htBean.respStart, htBean.reqEnd));
                    jsonServiceData.put("resp_end", htBean.respEnd);
                    jsonServiceData.put("start_time", htBean.startTime);
                    jsonServiceData.put("interceptor_start_time", htBean.interceptorStartTime);
                    jsonServiceData.put("interceptor_end_time", htBean.interceptorEndTime);
                    jsonServiceData.put("net_signal_strength", htBean.netSignalStrength);
                    // end_time is likewise the later of respEnd and endTime: respEnd 1800 with
                    // endTime 1700 gives 1800.
                    jsonServiceData.put("end_time", Math.max(htBean.respEnd, htBean.endTime));

                    jsonServiceData.put("req_headers", new JSONObject(htBean.reqHeaders));
                    jsonServiceData.put("resp_headers", new JSONObject(htBean.respHeaders));
                    jsonServiceData.put("tapm_trace_id", htBean.traceId);
                    jsonServiceData.put("eo_log_uuid", htBean.eoLogUuid);
                    jsonServiceData.put("net_delay", htBean.netDelay);
                    jsonServiceData.put("net_change_time", htBean.netChangeTime);
                    jsonServiceData.put("dns_dial_task", htBean.dnsDialTask);
                    jsonServiceData.put("req_dial_task", htBean.reqDialTask);
                    jsonServiceData.put("http_ver", htBean.httpVersion);

                    jsonServiceData.put("library", htBean.protocolType.getLibrary());

                    if (htBean.getGrpcMeta() != null) {
                        putGrpcCustomFields(htBean.getGrpcMeta(), jsonServiceData);
                    }

                    JSONArray dnsServiceArray = htBean.localDnsService;
                    if (dnsServiceArray != null) {
                        jsonServiceData.put("local_dns_service", dnsServiceArray);
                    }

                    // Non-null only when stacks are enabled and the status code counts as a
                    // failure, as decided in buildExceptionStacks.
                    JSONObject exceptionStack = buildExceptionStacks(htBean, isNeedErrorStack);

                    if (exceptionStack != null) {
                        jsonServiceData.put("stack", exceptionStack);
                    }

                    JSONArray httpEvents = buildHttpEvents(htBean, isNeedOkHttpEvents);
                    if (httpEvents != null) {
                        jsonServiceData.put("events", httpEvents);
                    }

                    // service_data is stored as a JSON string rather than a nested object, so the
                    // payload carries it as escaped text.
                    trafficObject.put("service_data", jsonServiceData.toString());
                    dataArray.put(trafficObject);
                }

                while (!TrafficDataManager.getInstance().getSocketQueue().isEmpty()) {
                    final HttpTransaction socketBean = TrafficDataManager.getInstance().getSocketQueue().poll();

                    if (!isSocketReportable(socketBean)) {
                        continue;
                    }

                    JSONObject trafficObject = new JSONObject();

                    trafficObject.put("time", socketBean.startTime);
                    trafficObject.put("net_type", socketBean.netType);
                    trafficObject.put("page_id", socketBean.pageId);

                    JSONObject jsonServiceData = new JSONObject();

                    // Socket entries carry only host, connection timing, error code and delay,
                    // with the protocol fixed to "socket".
                    jsonServiceData.put("protocol", "socket");
                    jsonServiceData.put("url", socketBean.url);
                    jsonServiceData.put("host_ip", socketBean.hostIp);
                    jsonServiceData.put("dns_start", socketBean.dnsStart);
                    jsonServiceData.put("dns_end", socketBean.dnsEnd);
                    jsonServiceData.put("conn_start", socketBean.connStart);
                    jsonServiceData.put("conn_end", socketBean.connEnd);
                    jsonServiceData.put("error_code", socketBean.errorCode);
                    jsonServiceData.put("net_delay", socketBean.netDelay);

                    trafficObject.put("service_data", jsonServiceData.toString());
                    dataArray.put(trafficObject);
                }

                //没有可上报的数据
                if (dataArray.length() == 0) {
                    return;
                }

                jsonObject.put("data", dataArray);

                // When reporting is allowed, the batch is sent directly without the client's own
                // failure storage. If that upload fails, or reporting is not allowed, the batch
                // goes to a cache file named with the current millisecond time plus
                // "_http$ready$0", for reportCachedFiles to send later.
                if (SDKConfig.IS_SDK_CAN_REPORT) {
                    ReportParams params = new ReportParams(0, "Http",
                            true, 1L, 1L, jsonObject,
                            true, false, BaseInfo.userInfo.id);
                    params.setStoreOnFailure(false);
                    params.setDirectReport(true);
                    NetworkClient.instance.report(params, new UploadListener.Callback() {
                        @Override
                        public void onFailure(int downloadTrys, @Nullable String msg, int errorType) {
                            try (
                                    BufferedWriter writer = new BufferedWriter(new FileWriter(httpCachePath +
                                            "/" + System.currentTimeMillis() + "_http$ready$0"))
                            ) {
                                FileUtils.write(writer, jsonObject);
                            } catch (Throwable ignored) {
                            }
                        }

                        @Override
                        public void onSuccess(int downloadTrys, int errorType) {
                            // After a successful batch, cached files are sent right away unless a
                            // cache upload is already running.
                            if (!reporting) {
                                reportCachedFiles();
                            }
                        }
                    });
                } else {
                    try (
                            BufferedWriter writer = new BufferedWriter(new FileWriter(httpCachePath +
                                    "/" + System.currentTimeMillis() + "_http$ready$0"))
                    ) {
                        FileUtils.write(writer, jsonObject);
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Exception e) {
                Logger.INSTANCE.exception("QAPM_Impl_TrafficReportRunnable", e);
            }

        } else {
            TrafficDataManager.getInstance().getSocketQueue().clear();
            TrafficDataManager.getInstance().getHttpQueue().clear();
        }
    }

    /**
     * Copies the ten uv and five ud custom fields into the service data; a failure is logged, and
     * fields already put stay in place.
     */
    public final void putGrpcCustomFields(QAPMGrpcRequestMeta<?, ?> grpcRequestMeta, JSONObject dataObject) {
        try {
            dataObject.put("uv1", grpcRequestMeta.customFieldUv1);
            dataObject.put("uv2", grpcRequestMeta.customFieldUv2);
            dataObject.put("uv3", grpcRequestMeta.customFieldUv3);
            dataObject.put("uv4", grpcRequestMeta.customFieldUv4);
            dataObject.put("uv5", grpcRequestMeta.customFieldUv5);
            dataObject.put("uv6", grpcRequestMeta.customFieldUv6);
            dataObject.put("uv7", grpcRequestMeta.customFieldUv7);
            dataObject.put("uv8", grpcRequestMeta.customFieldUv8);
            dataObject.put("uv9", grpcRequestMeta.customFieldUv9);
            dataObject.put("uv10", grpcRequestMeta.customFieldUv10);

            dataObject.put("ud1", grpcRequestMeta.customFieldUd1);
            dataObject.put("ud2", grpcRequestMeta.customFieldUd2);
            dataObject.put("ud3", grpcRequestMeta.customFieldUd3);
            dataObject.put("ud4", grpcRequestMeta.customFieldUd4);
            dataObject.put("ud5", grpcRequestMeta.customFieldUd5);
        } catch (Throwable t) {
            Logger.INSTANCE.e("QAPM_Impl_TrafficReportRunnable", "generate grpc custom data exception failed, " + t);
        }
    }


    /**
     * Returns null when stacks are disabled or there is no exception. A non-gRPC transaction
     * counts as failed only if statusCode is outside 1..599, so 0, a negative code, or 600 and
     * above get a stack, while 200 or 404 do not. A gRPC transaction with status 0 gets none. One
     * time slice is built per throwable along the cause chain, at most four of them, because loop
     * runs from 0 to 3.
     */
    public final JSONObject buildExceptionStacks(HttpTransaction http, boolean isNeeded) {
        if (null == http.exception || !isNeeded) {
            return null;
        }

        if (http.protocolType != ProtocolType.GRPC) {
            if (http.statusCode > 0 && http.statusCode < 600) {
                return null;
            }
        } else {
            if (http.statusCode == 0) {
                return null;
            }
        }

        final JSONObject ret = new JSONObject();
        Throwable throwable = http.exception;
        int loop = 0;
        try {
            final JSONArray timeSlices = new JSONArray();
            // Each slice repeats the transaction's recorded thread id, name and state, since only
            // the throwable changes along the chain; a chain of six throwables stops after four
            // slices.
            while (null != throwable && loop <= 3) {
                String threadId = String.valueOf(http.threadId);
                String threadName = http.threadName;
                String threadStatus = http.threadState.name();
                ArrayList<String> callStack = new ArrayList<>();
                JSONObject timeSliceObject = new JSONObject();
                JSONArray threadArray = new JSONArray();

                timeSliceObject.put("duration", 0);
                timeSliceObject.put("exp_name", throwable.getClass().getName());
                timeSliceObject.put("exp_reason", throwable.getMessage());
                StackTraceElement[] elements = throwable.getStackTrace();
                // Keeps the first five frames and appends "..." when there are more: 8 frames give
                // 5 entries plus "...", while exactly 5 frames give 5 entries.
                for (int i = 0; i < Math.min(elements.length, 5); i++) {
                    callStack.add(elements[i].toString());
                }
                if (elements.length > 5) {
                    callStack.add("...");
                }

                threadArray.put(buildThreadObject(threadId, threadName, threadStatus, new JSONArray(callStack)));

                timeSliceObject.put("threads", threadArray);
                timeSlices.put(timeSliceObject);
                throwable = throwable.getCause();
                loop++;
            }
            // time_slices is added only after the loop, so a failure inside the loop returns an
            // empty object, which the caller still attaches as the stack.
            ret.put("time_slices", timeSlices);
        } catch (Throwable tr) {
            Logger.INSTANCE.e("QAPM_Impl_TrafficReportRunnable", "generate network exception failed, " + tr);
        }
        return ret;
    }

    /**
     * Null when events are disabled or absent; an empty event list gives an empty array, which the
     * caller still attaches.
     */
    public final JSONArray buildHttpEvents(HttpTransaction http, boolean isNeeded) {
        if (!isNeeded || http.events == null) {
            return null;
        }

        final JSONArray ret = new JSONArray();

        for (HttpEvent event : http.events) {
            JSONObject jsonObject = event.toJson();
            ret.put(jsonObject);
        }

        return ret;
    }

    /**
     * Produces {id, name, state, frame: {calls}} for one thread, with the call strings under
     * frame.
     */
    public static JSONObject buildThreadObject(String threadId, String threadName, String threadStatus, JSONArray callStack) throws JSONException {
        JSONObject thread = new JSONObject();
        JSONObject frame = new JSONObject();
        thread.put("id", threadId);
        thread.put("name", threadName);
        thread.put("state", threadStatus);
        frame.put("calls", callStack);
        thread.put("frame", frame);
        return thread;
    }

    /**
     * Keeps an entry only if it has a non-empty host that is not in FilterConfig.excludedHosts.
     */
    public final boolean isHttpReportable(HttpTransaction data) {
        if (data == null) {
            return false;
        }

        if (TextUtils.isEmpty(data.host)) {
            return false;
        }

        if (FilterConfig.excludedHosts.contains(data.host)) {
            return false;
        }

        return true;
    }

    /**
     * Unlike the HTTP check, this one requires a non-empty url and protocol; the host may be empty
     * and is only checked against the excluded list.
     */
    public final boolean isSocketReportable(HttpTransaction data) {
        if (data == null) {
            return false;
        }

        if (TextUtils.isEmpty(data.url)) {
            return false;
        }

        if (TextUtils.isEmpty(data.protocol)) {
            return false;
        }

        if (FilterConfig.excludedHosts.contains(data.host)) {
            return false;
        }

        return true;
    }
}
