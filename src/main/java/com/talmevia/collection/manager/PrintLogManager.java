/*
 * Stores finished print logs as a JSON list under the PrintLog key and later uploads them one at a
 * time, removing those that succeed. Unlike the connection logs, there is no shared open log:
 * callers create a PrintLogEntity, fill it and pass it to saveLog. A JsonSyntaxException while
 * reading the stored list clears that list.
 */
package com.talmevia.collection.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.util.SpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import singleNameAlt.LogStore;

import app.feedback2.FeedbackUploader;

import logreport.PrintLogEntity;

/**
 * 打印日志管理类
 */
public class PrintLogManager {
    private static final String SP_LOG_KEY = "PrintLog";
    public static final Gson GSON = new Gson();

    /**
     * Uploads the logs saved by earlier runs (the splash starts it on a background thread).
     */
    public static void init() {
        uploadSavedLogs();
    }

    /**
     * 创建新的日志对象
     */
    public static PrintLogEntity createLog(String app, String equipNo) {
        // Only constructs the log; nothing is stored until saveLog.
        return new PrintLogEntity(app, equipNo);
    }

    /**
     * 保存日志
     */
    public static void saveLog(PrintLogEntity log) {
        try {
            // A log whose print begin time is still 0 is dropped.
            if (log==null||log.printBeginTime==0L){
                return;
            }
            String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
            List<PrintLogEntity> logs;

            if (!TextUtils.isEmpty(json)) {
                // The whole list is read, appended to and written back; for example, five stored
                // logs become six.
                logs = GSON.fromJson(json, new TypeToken<List<PrintLogEntity>>() {
                }.getType());
            } else {
                logs = new ArrayList<>();
            }

            logs.add(log);
            LogStore.save(SP_LOG_KEY, GSON.toJson(logs));
        } catch (JsonSyntaxException e) {
            // Malformed stored JSON is wiped, and the log being saved is not stored.
            LogStore.save(SP_LOG_KEY, null);
        }

    }

    /**
     * 上传已保存的日志
     */
    public static void uploadSavedLogs() {
        try {
            String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
            if (TextUtils.isEmpty(json)) return;

            List<PrintLogEntity> logs = GSON.fromJson(json, new TypeToken<List<PrintLogEntity>>() {
            }.getType());
            FeedbackUploader uploader = new FeedbackUploader();
            // A null or empty list starts no executors at all.
            if (logs == null || logs.isEmpty()) return;

            // Same chain as for connection logs: each completion schedules the next index one
            // second later, whatever the outcome.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            Set<String> ids = new HashSet<>();
            AtomicInteger index = new AtomicInteger(0);

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    int i = index.getAndIncrement();
                    if (i < logs.size()) {
                        PrintLogEntity logBean = logs.get(i);
                        uploader.buildPrintReport(logBean).subscribe(
                                () -> {
                                    scheduler.schedule(this, 1, TimeUnit.SECONDS);
                                    // Only successes record their taskId, so failed logs stay for
                                    // the next upload.
                                    ids.add(logBean.taskId);
                                },
                                given -> {
                                    given.printStackTrace();
                                    scheduler.schedule(this, 1, TimeUnit.SECONDS);
                                }
                        );
                    } else {
                        // Runs once every index has been used; ids then holds only the successful
                        // uploads.
                        deleteLogsByIds(ids);
                        executor.shutdown();
                        scheduler.shutdown();
                    }
                }
            };
            executor.submit(task);
        } catch (JsonSyntaxException e) {
            // A parse failure before the chain starts clears the stored logs and uploads none.
            LogStore.save(SP_LOG_KEY, null);
        }

    }

    public static void deleteLogsByIds(Set<String> ids) {
        removeLogsByIds(ids);
    }

    public static void removeLogsByIds(Set<String> logIds) {
        try {
            if (logIds == null || logIds.isEmpty()) {
                return;
            }

            String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
            List<PrintLogEntity> logs = null;

            if (!TextUtils.isEmpty(json)) {
                logs = GSON.fromJson(json, new TypeToken<List<PrintLogEntity>>() {
                }.getType());
            }

            if (logs != null) {
                List<PrintLogEntity> filteredLogs = new ArrayList<>();
                for (PrintLogEntity log : logs) {
                    // Logs whose taskId was uploaded are dropped; all others, including ones saved
                    // since the upload began, are rewritten.
                    if (!logIds.contains(log.taskId)) {
                        filteredLogs.add(log);
                    }
                }
                LogStore.save(SP_LOG_KEY, GSON.toJson(filteredLogs));
            }
        } catch (JsonSyntaxException e) {
            // Stored JSON that cannot be parsed is cleared instead of filtered.
            LogStore.save(SP_LOG_KEY, null);
        }

    }
}
