/*
 * Turns events and stored files into upload requests for EventUploader and decides what is kept on
 * disk when an upload fails. reportEvents packs events with the EventConMeta metadata and either
 * uploads them or appends them to the log file. A successful upload narrows the scheduler interval
 * and then triggers uploadLogFiles and uploadBackupFiles. A failed upload widens the interval and,
 * for code 800, saves the request as a .bak file or as log lines. uploadBackupDirectory sends one
 * event-*.bak file per call and chains to the next on success, and uploadLogFiles sends recent
 * .log files by path; both skip their work when Wi-Fi is required but absent.
 */
package com.tencent.qapmsdk.athena.eventcon.core;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.UploadListener;
import com.tencent.qapmsdk.athena.BreadCrumbConfig;
import com.tencent.qapmsdk.EventUploader;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.TaskScheduler;
import com.tencent.qapmsdk.MetricsProvider;
import com.tencent.qapmsdk.EncryptMeta;
import com.tencent.qapmsdk.FileUtils2;
import com.tencent.qapmsdk.LogFileManager;
import com.tencent.qapmsdk.SequenceUtil;
import com.tencent.qapmsdk.Event;
import com.tencent.qapmsdk.EventStorage;
import com.tencent.qapmsdk.EventConfig;
import com.tencent.qapmsdk.ReportParams;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventController {
    /**
     * 上传本地备份文件
     *
     * @param dir    基准目录
     * @param genNum 剩余续传次数
     */
    public static void uploadBackupFiles(String dir, int genNum) {
        // genNum counts how many more files may be chained after this one, so a call with 5 can
        // upload up to six backups in sequence.
        uploadBackupDirectory(dir, genNum);
    }

    public static void uploadBackupDirectory(String dir, final int genNum) {
        if (!MetricsProvider.INSTANCE.isWifi() && EventConfig.isWifiOnly()) {
            Logger.INSTANCE.w("QAPM_athena_EventController", "no wifi support");
            return;
        }
        File dest = new File(dir);
        if (!dest.exists() || !dest.isDirectory()) {
            Logger.INSTANCE.w("QAPM_athena_EventController", "directory not found");
            return;
        }
        // Because of the break below, only the first file in listFiles order that matches
        // event-*.bak is handled per call, and listFiles gives no guaranteed order.
        File[] files = dest.listFiles();
        if (null == files || files.length <= 0) {
            Logger.INSTANCE.w("QAPM_athena_EventController", "files is empty, don't need upload~");
            return;
        }
        for (File file : files) {
            if (file.exists()
                    && file.getName().startsWith("event-")
                    && file.getName().endsWith(".bak")) {
                try {
                    final File tempFile = file;
                    // The file holds JSON whose "k", "d", "i" and "m" strings fill the key, IV,
                    // instance id and method of EncryptMeta; a missing key throws JSONException.
                    String fileContent = FileUtils2.readFile(file.getAbsolutePath());
                    JSONObject fileContentJson = new JSONObject(fileContent);
                    EncryptMeta encryptMeta = new EncryptMeta();
                    encryptMeta.setKeyFromString(fileContentJson.getString("k"));
                    encryptMeta.setIvFromString(fileContentJson.getString("d"));
                    encryptMeta.setInstanceId(fileContentJson.getString("i"));
                    encryptMeta.setMethod(fileContentJson.getString("m"));

                    // The request carries an empty JSON body plus the file's encryption metadata,
                    // with encrypted set to false.
                    ReportParams reportParams = new ReportParams(0, "athena", true, 1L,
                            1L, new JSONObject(), false, true,
                            BaseInfo.deviceInfo.userId);
                    reportParams.setEncrypted(false);
                    reportParams.setEncryptMeta(encryptMeta);

                    EventUploader eventUploader = new EventUploader();
                    eventUploader.upload(reportParams, new UploadListener.Callback() {

                        @Override
                        public void onSuccess(int code, int totalReq) {
                            // The file is deleted before the recursive call, so the next listing
                            // no longer sees it and the chained call picks another file.
                            tempFile.delete();
                            if (genNum > 0) {
                                uploadBackupFiles(dir, genNum - 1);
                            }
                        }

                        @Override
                        public void onFailure(int error_code, @Nullable String error_msg, int forbiddenRetryInterval) {
                            // Code 800 keeps the file for a later attempt; any other failure
                            // deletes it.
                            if (error_code != 800) {
                                tempFile.delete();
                            }
                        }
                    });

                } catch (Exception e) {
                    // A file that cannot be read or parsed is deleted rather than retried.
                    Logger.INSTANCE.w("QAPM_athena_EventController", "decode ", file.getName(), " may be fail");
                    file.delete();
                }
                break; //默认只处理一个文件
            }
        }
    }

    /**
     * 上报事件数据
     *
     */
    @Keep
    private static void uploadEventJsonData(final ReportParams reportParams) {
        EventUploader eventUploader = new EventUploader();
        eventUploader.upload(reportParams, new UploadListener.Callback() {
            @Override
            public void onSuccess(int code, int totalReq) {
                // On success the minimum interval is reset to 1 and the scheduler to 60 seconds;
                // pending log and backup files are then sent.
                if (1 != BreadCrumbConfig.UPLOAD_MIN_INTERVAL) {
                    BreadCrumbConfig.UPLOAD_MIN_INTERVAL = 1;
                    TaskScheduler.getInstance().setUploadInterval(BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60);
                }
                uploadLogFiles(EventStorage.getLogDirectory(), true, true);
                uploadBackupFiles(EventStorage.getLogDirectory(), 5);
            }
            @Override
            public void onFailure(int code, @Nullable String message, int forbiddenRetryInterval) {
                // Each failure adds 3 while the value is below 10, so 1 becomes 4, then 7, then
                // 10, where it stops. The scheduler gets the value times 60, which is 600 seconds
                // at the cap.
                if (BreadCrumbConfig.UPLOAD_MIN_INTERVAL < 10) {
                    BreadCrumbConfig.UPLOAD_MIN_INTERVAL += 3;
                    TaskScheduler.getInstance().setUploadInterval(BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60);
                }

                if (800 == code) {
                    // For cacheable requests, the failure message text itself is written to a
                    // timestamped event-*.bak file, which uploadBackupDirectory later parses as
                    // JSON. Otherwise the events are appended to the log.
                    if (reportParams.isCacheable()) {
                        String path =
                                EventStorage.getLogDirectory()
                                        + "/event-" + System.currentTimeMillis() + ".bak";
                        FileUtils2.writeFile(path, message, false);
                    } else {
                        cacheEventRequest(reportParams);
                    }
                }
            }
        });
    }

    public static void cacheEventRequest(ReportParams reportParams) {
        appendEventsToLog(reportParams);
    }

    public static boolean writeEventToLog(Event event) {
        // Returns false without writing when the event or its JSON is null; otherwise it writes
        // one JSON string per call.
        if (null == event || null == event.toJson()) {
            Logger.INSTANCE.d("QAPM_athena_EventController", "event is empty");
            return false;
        }
        Logger.INSTANCE.d("QAPM_athena_EventController", "to log file:" + event.toJson().toString());
        LogFileManager.getInstance().writeLog(event.toJson().toString());
        return true;
    }

    /**
     * 上报日志文件
     *
     * @param dir          基准目录
     * @param filterByDate 是否最多只上报5个文件
     * @param filterLately 是否通过日期过滤
     */
    public static synchronized boolean uploadLogFiles(String dir, final boolean filterByDate, final boolean filterLately) {
        // Returns true once the request is handed to EventUploader, not when the upload succeeds.
        // Every early exit and any exception give false, and uploaded files are not deleted here.
        if (!MetricsProvider.INSTANCE.isWifi() && EventConfig.isWifiOnly()) {
            return false;
        }

        if ((!EventConfig.isEnabled()) || (!SDKConfig.IS_SDK_CAN_REPORT)) {
            return false;
        }

        File dest = new File(dir);
        if (!dest.exists() || !dest.isDirectory()) {
            return false;
        }

        File[] files = dest.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String fileName = pathname.getName();
                String timestamp = LogFileManager.getInstance().getFileTimestamp(fileName);

                // Keeps non-empty .log files. With filterLately, the timestamp taken from the file
                // name must also pass SequenceUtil.isAfter against formatDate(-6) and fail it
                // against formatDateOffset(-getPeriod()).
                return (fileName.endsWith(".log") &&
                        pathname.length() > 0 &&
                        (!filterLately ||
                                (SequenceUtil.isAfter(SequenceUtil.formatDate(-6),
                                        timestamp) &&
                                        (!SequenceUtil.isAfter(SequenceUtil.formatDateOffset(0 - EventConfig.getPeriod()), timestamp))))
                );
            }
        });

        if (files == null || files.length <= 0) {
            return false;
        }

        // filterByDate caps the batch at five files, so eight matches send only the first five.
        int len = filterByDate ? Math.min(5, files.length) : files.length;

        String[] paths = new String[len];
        for (int i = 0; i < len; i++) {
            paths[i] = files[i].getAbsolutePath();
        }

        try {
            JSONObject jForm = new JSONObject();
            jForm.put("meta", EventConMeta.getInstance().getMetaJson());
            // The files are sent by path, joined with ';', alongside the current metadata.
            jForm.put("fileObj", TextUtils.join(";", paths));
            ReportParams reportParams = new ReportParams(0, "athena", true, 1L,
                    1L, jForm, false, true, BaseInfo.deviceInfo.userId);
            reportParams.setRealtime(false);

            EventUploader eventUploader = new EventUploader();
            eventUploader.upload(reportParams, new UploadListener.Callback() {

                @Override
                public void onSuccess(int code, int totalReq) {
                }

                @Override
                public void onFailure(int code, @Nullable String message, int forbiddenRetryInterval) {
                    Logger.INSTANCE.e("QAPM_athena_EventController", "upload fail, error_code："
                            + code + "，error_msg：" + message);
                }
            });
            return true;

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 上报数据
     *
     * @param events 事件列表
     */
    public static void reportEvents(ArrayList<Event> events) {
        // A null or empty list returns without doing anything, and null entries inside the list
        // are skipped.
        if (null == events || events.size() == 0) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("meta", EventConMeta.getInstance().getMetaJson());
            JSONArray events_json = new JSONArray();
            for (Event event : events) {
                if (null == event) {
                    continue;
                }
                events_json.put(event.toJson());
            }
            json.put("events", events_json);
            Logger.INSTANCE.d("realtime", json.toString());
            ReportParams reportParams = new ReportParams(0, "athena", true, 1L,
                    1L, json, false, true, BaseInfo.deviceInfo.userId);
            reportParams.setRealtime(EventConfig.isRealtimeUpload());
            // When reporting is disabled, the batch goes straight to the log file instead of the
            // network.
            if (SDKConfig.IS_SDK_CAN_REPORT) {
                uploadEventJsonData(reportParams);
            } else {
                appendEventsToLog(reportParams);
            }
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_athena_EventController", e);
        }
    }

    public static void appendEventsToLog(ReportParams reportParams) {
        // Expects a body with an "events" array; without one, the method logs and writes nothing.
        StringBuilder bytes = new StringBuilder();
        JSONArray events_json;
        String logHeader = "onFailure, ";
        try {
            events_json = reportParams.getBody().getJSONArray("events");
        } catch (JSONException e) {
            Logger.INSTANCE.exception("QAPM_athena_EventController", logHeader, e);
            return;
        }

        for (int i = 0; i < events_json.length(); i++) {
            try {
                // Each event becomes one line. An ordinary exception skips just that event, while
                // OutOfMemoryError discards the whole buffer.
                bytes.append(events_json.get(i).toString());
                bytes.append("\n");
            } catch (OutOfMemoryError e) {
                bytes = null;
                Logger.INSTANCE.w("QAPM_athena_EventController", "may be oom, events will lose");
                break; //oom, give up to write
            } catch (Exception e) {
                Logger.INSTANCE.w("QAPM_athena_EventController", "may be will lost some events!");
            }
        }
        if (bytes != null && bytes.length() > 0) {
            LogFileManager.getInstance().appendLog(bytes.toString());
        }
    }
}
