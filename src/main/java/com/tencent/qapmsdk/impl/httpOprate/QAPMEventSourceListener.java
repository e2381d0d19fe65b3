/*
 * Tracks OkHttp server-sent event streams, keeping one HttpTransaction per EventSource in the
 * static sseInfos map. Within this class only initEventSource creates an entry. The listener
 * callbacks only look entries up and return early when none exists. onOpen, onEvent, onFailure and
 * onClosed fill the transaction's RequestRecord with headers, timing, event counts and remote IP,
 * and they notify the ISseListener held in CustomFieldHolder when one is set. The entry is removed
 * on close or failure, or through requestEndListener when its record reports that the request
 * ended.
 */
package com.tencent.qapmsdk.impl.httpOprate;

import util.StringConcat;

import org.jetbrains.annotations.Nullable;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.samsung.a_2;
import com.google.android.material.internal.y_2;
import com.tencent.qapmsdk.RequestEndListener;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.RequestRecord;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.CustomFieldHolder;
import com.tencent.qapmsdk.ReflectionHelper;
import com.tencent.qapmsdk.HttpTransaction;
import com.tencent.qapmsdk.socket.TrafficMonitor;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * OkHttp的事件监听。
 */
public class QAPMEventSourceListener extends EventSourceListener {
    private static final String MODULE = "QAPM_impl_QAPMEventSourceListener";

    /**
     * Entries are added by getOrCreateSseInfo with create=true. They are removed on close, on
     * failure, on request end, or right away in initEventSource when the record is missing or
     * disabled.
     */
    public static final ConcurrentHashMap<EventSource, HttpTransaction> sseInfos = new ConcurrentHashMap<>();
    /**
     * One instance is shared by every transaction created here. It finds the ended record's entry
     * by scanning all keys, so its cost grows with the number of open streams.
     */
    public static final RequestEndListener requestEndListener = new RequestEndListener() {
        @Override
        public void onRequestEnd(RequestRecord record) {
            for (Iterator<EventSource> iterator = getSseInfos().keySet().iterator(); iterator.hasNext(); ) {
                EventSource next = iterator.next();
                HttpTransaction info = getSseInfo(next, false);
                if (info == null) {
                    continue;
                }

                RequestRecord requestRecord = info.getRequestRecord();

                // Records are compared by identity, so only the exact record instance that ended
                // matches.
                if (requestRecord != record) {
                    continue;
                }

                record.complete();
                if (CustomFieldHolder.listener instanceof ISseListener) {
                    ((ISseListener) CustomFieldHolder.listener).onAfterRequest(requestRecord.sseInfo);
                }

                // Only the first matching entry is completed and released; returning here ends the
                // scan.
                releaseSseInfo(next);
                return;
            }
        }
    };

    public static ConcurrentHashMap<EventSource, HttpTransaction> getSseInfos() {
        return sseInfos;
    }

    public static String getHost(EventSource eventSource) {
        try {
            // Reads the private call field of RealEventSource by reflection. Any other EventSource
            // type, or a missing field, throws and falls through to the null return.
            Call call = (Call) ReflectionHelper.of(RealEventSource.class).field("call").get(eventSource);
            // Passing false means the socket info is only looked up and never created here.
            HttpTransaction httpInfo = HttpEventListener.getSocketInfo(call, false);
            if (httpInfo != null) {
                return httpInfo.hostAddress;
            }
        } catch (Throwable t) {
            Logger.INSTANCE.w(MODULE, y_2.a(t, new StringBuilder("get call from eventsource failed, ")));
        }
        return null;
    }

    public static long getConnectTime(EventSource eventSource) {
        try {
            Call call = (Call) ReflectionHelper.of(RealEventSource.class).field("call").get(eventSource);
            HttpTransaction httpInfo = HttpEventListener.getSocketInfo(call, false);
            if (httpInfo != null) {
                // A zero connectStartTime falls back to callStartTime. With no socket info, or on
                // any error, the result is 0, and onOpen replaces that with the current time.
                long start = httpInfo.connectStartTime;
                if (start != 0) {
                    return start;
                }
                return httpInfo.callStartTime;
            }
        } catch (Throwable e) {
            Logger.INSTANCE.w(MODULE, y_2.a(e, new StringBuilder("get call from eventsource failed, ")));
        }
        return 0;
    }

    public static void removeSseInfo(EventSource eventSource) {
        try {
            // The entry is removed before the record is released, so a callback that looks up this
            // source afterwards gets null and returns early.
            HttpTransaction sseInfo = sseInfos.remove(eventSource);

            RequestRecord requestRecord = null;
            if (sseInfo != null) {
                requestRecord = sseInfo.getRequestRecord();
            }
            if (requestRecord != null) {
                requestRecord.release();
            }
        } catch (Exception e) {
            Logger.INSTANCE.w(MODULE, a_2.a(e, new StringBuilder("generate sse bread id by okhttp may be error, ")));
        }
    }

    @Keep
    public static void initEventSource(EventSource eventSource) {
        // Passing create=true makes this the point where the entry is first put into sseInfos with
        // requestEndListener attached.
        HttpTransaction info = getOrCreateSseInfo(eventSource, true);
        if (info != null) {
            RequestRecord record = info.getRequestRecord();
            // A missing or disabled record means the stream is not monitored. The entry just
            // created is removed, so no later callback will find it.
            if (record == null || !record.enabled) {
                sseInfos.remove(eventSource);
                return;
            }
            record.identity = BaseInfo.meta.identity;
            try {
                // Headers are recorded before the body is read, so they are kept even when the
                // body step below throws.
                recordHeaders(eventSource.request().headers(), info.requestHeaders);
                RequestBody requestBody = eventSource.request().body();
                // A request without a body, such as a GET, throws here. The catch only logs, so
                // requestSize keeps its previous value.
                Objects.requireNonNull(requestBody);
                record.requestSize = requestBody.contentLength();
            } catch (Throwable e) {
                Logger.INSTANCE.w(MODULE, y_2.a(e, new StringBuilder("get content length failed, ")));
            }
        }
    }

    @Override
    public void onClosed(@NonNull EventSource eventSource) {
        super.onClosed(eventSource);
        HttpTransaction info = getOrCreateSseInfo(eventSource, false);
        if (info == null) {
            return;
        }

        RequestRecord record = info.getRequestRecord();

        if (record == null) {
            return;
        }
        // The listener is notified here before record.end(); onFailure ends the record first.
        if (CustomFieldHolder.listener instanceof ISseListener) {
            ((ISseListener) CustomFieldHolder.listener).onAfterRequest(record.sseInfo);
        }

        record.end();

        // Removal also calls release() on the record.
        removeSseInfo(eventSource);
    }

    @Override
    public void onEvent(@NonNull EventSource eventSource, @Nullable String id, @Nullable String type, @NonNull String data) {
        super.onEvent(eventSource, id, type, data);
        HttpTransaction info = getOrCreateSseInfo(eventSource, false);
        if (info == null) {
            return;
        }

        // Each event's data is appended to what was stored before, so events "a" then "b" add
        // "ab".
        info.sseContent = StringConcat.concat(new StringBuilder(), info.sseContent, data);

        RequestRecord record = info.getRequestRecord();

        if (record == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (record.firstEventTime == 0) {
            record.firstEventTime = now;
        }
        // This is the interval since the previous event, or since the first event when none came
        // before. For example, a first event at 1000 gives 1000-1000=0, and a second event at 1250
        // gives about 250, because lastEventTime was set near 1000.
        record.addEventInterval(now - (record.lastEventTime == 0 ? record.firstEventTime : record.lastEventTime));
        record.onEventReceived();
        // This is a fresh clock read taken after onEventReceived, so it can be slightly later than
        // now.
        record.lastEventTime = System.currentTimeMillis();
        record.eventCount++;
        // Counts UTF-16 chars of the data string, not bytes; "hello" adds 5.
        record.receivedLength += data.length();

        // Request and response data are copied into the record only when an ISseListener is set,
        // just before each onMessage call.
        if (CustomFieldHolder.listener instanceof ISseListener) {
            record.setRequestData(info.requestInfo, info.requestHeaders, info.responseHeaders, info.request);
            record.setMessage(data);
            ((ISseListener) CustomFieldHolder.listener).onMessage(record.sseInfo);
        }

    }

    @Override
    public void onFailure(@NonNull EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
        super.onFailure(eventSource, t, response);
        HttpTransaction info = getOrCreateSseInfo(eventSource, false);
        if (info == null) {
            return;
        }

        RequestRecord record = info.getRequestRecord();

        if (record == null) {
            return;
        }

        record.end();
        // t and response may both be null. With a null response, getRemoteIp falls back to the
        // socket info and otherwise returns "unknown".
        record.remoteIp = getRemoteIp(eventSource, response);
        record.failed = true;
        record.error = t;

        if (CustomFieldHolder.listener instanceof ISseListener) {
            ((ISseListener) CustomFieldHolder.listener).onAfterRequest(record.sseInfo);
        }

        removeSseInfo(eventSource);
    }

    @Override
    public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
        super.onOpen(eventSource, response);
        HttpTransaction info = getOrCreateSseInfo(eventSource, false);
        if (info == null) {
            return;
        }

        RequestRecord record = info.getRequestRecord();

        if (record == null) {
            return;
        }

        // Only response headers accepted by shouldCollectHeader are copied.
        recordHeaders(response.headers(), info.responseHeaders);

        // Takes the socket connect start or the call start, and uses the current time when both
        // lookups give 0.
        record.openTime = getConnectTime(eventSource);

        if (record.openTime == 0) {
            record.openTime = System.currentTimeMillis();
        }
        record.remoteIp = getRemoteIp(eventSource, response);
    }

    public static HttpTransaction getSseInfo(EventSource eventSource, boolean create) {
        return getOrCreateSseInfo(eventSource, create);
    }

    public static void releaseSseInfo(EventSource eventSource) {
        removeSseInfo(eventSource);
    }

    /**
     * get okhttp req remote ip
     *
     * @param eventSource RealEventSource
     * @param response    okhttp response
     * @return ip
     */
    public static String getRemoteIp(EventSource eventSource, Response response) {
        // The host address from the socket info wins. The connection route is read only when that
        // address is null or empty.
        String ip = getHost(eventSource);
        if (!TextUtils.isEmpty(ip)) {
            return ip;
        }

        Object httpExchange = null;
        try {
            // If exchange() throws, the exchange field is read by reflection instead. If that also
            // fails, httpExchange stays null and the result is "unknown".
            httpExchange = response.exchange();
        } catch (Throwable t) {
            try {
                httpExchange = ReflectionHelper.of(response.getClass()).field("exchange").get(response);
            } catch (Throwable ignored) {
            }
        }

        if (httpExchange == null) {
            return "unknown";
        }

        try {
            Connection connection;
            try {
                connection = (Connection) ReflectionHelper.of(httpExchange.getClass()).field("connection").get(httpExchange);
            } catch (Throwable ignored) {
                // 字段读取失败时改用方法调用, 再失败则由外层记录日志
                connection = (Connection) ReflectionHelper.of(httpExchange.getClass()).method("connection", new Class[0]).invoke(httpExchange, null);
            }
            if (connection != null) {
                // An unresolved socket address returns null from getAddress(). That throws here
                // and ends in the log-and-"unknown" path.
                return connection.route().socketAddress().getAddress().getHostAddress();
            } else {
                return "unknown";
            }
        } catch (Throwable t) {
            Logger.INSTANCE.w(MODULE, y_2.a(t, new StringBuilder("sse get ip failed, ")));
        }

        return "unknown";
    }

    public static HttpTransaction getOrCreateSseInfo(EventSource eventSource, boolean create) {
        // With create=false this is a plain lookup and returns null for an unknown source.
        HttpTransaction info = sseInfos.get(eventSource);
        if (info == null && create) {
            info = new HttpTransaction();

            info.url = eventSource.request().url().toString();
            info.request = eventSource.request();
            // Registering the shared requestEndListener lets the end of the record be routed back
            // to this entry.
            info.setRequestEndListener(requestEndListener);
            info.setSse(true);

            sseInfos.put(eventSource, info);
        }
        return info;
    }

    /**
     * Copies only headers whose trimmed lower-case name passes shouldCollectHeader, storing them
     * under the name as OkHttp reports it. A name that appears several times is kept once, with
     * the last value, since Headers.get returns the last one. A null headers object leaves the map
     * unchanged.
     */
    public static void recordHeaders(Headers headers, Map<String, String> m) {
        if (headers == null) {
            return;
        }

        for (String k : headers.names()) {
            if (TrafficMonitor.config().shouldCollectHeader(k.trim().toLowerCase())) {
                m.put(k, headers.get(k));
            }
        }
    }
}
