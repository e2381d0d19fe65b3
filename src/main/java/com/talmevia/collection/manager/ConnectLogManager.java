/*
 * Tracks one connection attempt at a time in the shared static currentLog, filling its fields as
 * the connect, scan and network-configuration steps report in. Finished logs are appended to a
 * JSON list stored under the ConnectLog key. The record and set methods do nothing while no log is
 * open, except recordConnect, which opens one. endLog, finishLog with isLast true, and
 * endLogWithResult each save the log, and the save clears it once it has a connect MAC.
 * uploadSavedLogs sends the stored logs one by one and then removes from storage those whose
 * upload succeeded.
 */
package com.talmevia.collection.manager;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.feedback2.FeedbackUploader;

import logreport.ConnectLogEntity;

import singleNameAlt.LogStore;

/**
 * 连接日志管理类
 */
public class ConnectLogManager {
    /**
     * Key of the stored JSON array of logs; it is read from the CollectionSP preferences and
     * written through LogStore.
     */
    private static final String SP_LOG_KEY = "ConnectLog";
    public static final Gson GSON = new Gson();
    /**
     * The single open log shared by every static method; null between attempts.
     */
    public static ConnectLogEntity currentLog;

    /**
     * Uploads the logs saved by earlier runs (the splash starts it on a background thread).
     */
    public static void init() {
        uploadSavedLogs();
    }

    /**
     * 开始记录日志
     */
    public static ConnectLogEntity startLog(String app, String equipNo) {
        // Starting over while a log is open first tries to persist it; if that save skips the log
        // because it has no MAC yet, the old log is simply replaced.
        if (currentLog != null) {
            saveCurrentLog(); // 保存上一个
        }
        currentLog = new ConnectLogEntity(app, equipNo);
        currentLog.systemVersion = Build.VERSION.RELEASE;
        // Example: manufacturer X, brand Y and model Z give the string X-Y-Z.
        currentLog.systemModel = Build.MANUFACTURER + "-"+Build.BRAND+"-" + Build.MODEL;
        return currentLog;
    }

    /**
     * 记录连接过程信息
     */
    public static void recordConnect(String btName, String btMac, String btSn, String signalValue) {
        // A new log starts only when none is open. Otherwise, later calls overwrite fields of the
        // same log.
        if (currentLog == null) {
            // A log opened here uses the account's app and the configured user id as the equipment
            // number.
            startLog(AccountUtils.getApp(), ConfigFlags.getUserId());
        }
        if (currentLog != null) {
            // Every call restamps the connect begin time, so the last call before finishing
            // decides it.
            currentLog.setConnectBeginTime(String.valueOf(System.currentTimeMillis()))
                    .setBluetoothName(btName)
                    .setConnectMac(btMac)
                    .setSignalValue(signalValue)
                    .setConnectSn(btSn);
        }
    }
    /**
     * 记录扫描开始时间
     */
    public static void recordDisconnect() {
        if (currentLog != null) {
            // Stamps the scan begin time; ignored when no log is open.
            currentLog.setScanBeginTime(String.valueOf(System.currentTimeMillis()));
        }
    }
    /**
     * 记录配网开始时间
     */
    public static void 	recordTimeout() {
        if (currentLog != null) {
            // Stamps the network-configuration begin time; ignored when no log is open.
            currentLog.setWifiConfigBeginTime(String.valueOf(System.currentTimeMillis()));
        }
    }
    /**
     * 设置配网失败原因
     */
    public static void setLogStatus(String status) {
        if (currentLog != null) {
            currentLog.setWifiFailReason(status);
        }
    }

    /**
     * 设置连接失败原因
     */
    public static void setLogMessage(String message) {
        if (currentLog != null) {
            currentLog.setConnectFailReason(message);
        }
    }

    /**
     * 结束记录并保存日志
     */
    public static void endLog(boolean success) {
        // Same as finishLog with isLast true: the result and end time are set, then the log is
        // saved.
        finishLog(success, true);
    }

    /**
     * 记录配网结果并保存日志
     */
    public static void endLogWithResult(boolean result) {
        if (currentLog != null) {
            // Unlike finishLog, this always saves, recording the configuration result and end time
            // rather than the connect result.
            currentLog.setWifiResult(result)
                    .setWifiConfigEndTime(String.valueOf(System.currentTimeMillis()));
            saveCurrentLog();
        }

    }

    /**
     * 设置扫描结果
     */
    public static void setLogItems(List<ConnectLogEntity.ScanEntry> items) {
        if (currentLog != null) {
            // The scan end time is taken when the list arrives.
            currentLog.setScanEndTime(String.valueOf(System.currentTimeMillis()))
                    .setScanList(items);
        }
    }

    /**
     * 设置连接结果
     */
    public static void finishLog(boolean result,boolean isLast) {
        if (currentLog != null) {
            currentLog.setConnectResult(result)
                    .setConnectEndTime(String.valueOf(System.currentTimeMillis()));
            // With isLast false the log stays open so that later steps can add to it.
            if (isLast) {
                saveCurrentLog();
            }
        }
    }

    /**
     * 保存当前日志
     */
    public static synchronized void saveCurrentLog() {
        if (currentLog == null) return;
        // A log without a connect MAC is never stored and stays open as currentLog.
        if (TextUtils.isEmpty(currentLog.connectMac)){
            return;
        }

        // Read-modify-write of the whole list; because it is synchronized on the class together
        // with removeLogsByIds, the two methods do not interleave.
        String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
        List<ConnectLogEntity> logs;

        if (!TextUtils.isEmpty(json)) {
            try {
                // Stored JSON that cannot be parsed is discarded rather than merged: the key is
                // cleared, and the current log is neither stored nor cleared.
                logs = GSON.fromJson(json, new TypeToken<List<ConnectLogEntity>>() {
                }.getType());
            } catch (Exception e) {
                //清除sp
                LogStore.save(SP_LOG_KEY, null);
                return;
            }
        } else {
            logs = new ArrayList<>();
        }

        // Example: two stored logs plus this one are written back as a list of three.
        logs.add(currentLog);
        LogStore.save(SP_LOG_KEY, GSON.toJson(logs));
        // Cleared only after the write, so the next recordConnect opens a fresh log.
        currentLog = null; // 清空
    }

    /**
     * 上传已保存的日志
     */
    public static void uploadSavedLogs() {
        String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
        if (TextUtils.isEmpty(json)) return;

        List<ConnectLogEntity> logs;
        try {
            logs = GSON.fromJson(json, new TypeToken<List<ConnectLogEntity>>() {
            }.getType());
        } catch (Exception e) {
            //清除sp
            LogStore.save(SP_LOG_KEY, null);
            return;
        }
        // Gson yields null for a stored JSON null, in which case nothing is uploaded and nothing
        // is deleted.
        FeedbackUploader uploader = new FeedbackUploader();
        if (logs != null) {
            // Uploads run one at a time. The first run goes on the single-thread executor, and
            // each completion, success or error, schedules the next index one second later on the
            // scheduler.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            Set<String> ids = new HashSet<>();
            AtomicInteger index = new AtomicInteger(0);

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // The atomic counter lets the same Runnable walk the list across threads; with
                    // three logs the runs take indexes 0, 1 and 2, and the run with index 3
                    // finishes the chain.
                    int i = index.getAndIncrement();
                    if (i < logs.size()) {
                        ConnectLogEntity logBean = logs.get(i);
                        uploader.buildConnectionReport(logBean).subscribe(
                                () -> {
                                    scheduler.schedule(this, 1, TimeUnit.SECONDS);
                                    // Only successful uploads add their taskId, so failed logs
                                    // stay stored for a later upload.
                                    ids.add(logBean.taskId);
                                },
                                given -> {
                                    given.printStackTrace();
                                    scheduler.schedule(this, 1, TimeUnit.SECONDS);
                                }
                        );
                    } else {
                        // Removes only uploaded ids, so logs saved while the chain was running are
                        // kept; with an empty list the first run ends here and the removal returns
                        // at once.
                        deleteLogsByIds(ids);
                        executor.shutdown();
                        scheduler.shutdown();
                    }
                }
            };

            executor.submit(task);
        }
    }

    public static void deleteLogsByIds(Set<String> ids) {
        removeLogsByIds(ids);
    }

    public static synchronized void removeLogsByIds(Set<String> logIds) {
        // A null or empty set leaves storage untouched.
        if (logIds == null || logIds.isEmpty()) {
            return;
        }

        String json = SpUtils.get("CollectionSP", SP_LOG_KEY, null);
        List<ConnectLogEntity> logs = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                logs = GSON.fromJson(json, new TypeToken<List<ConnectLogEntity>>() {
                }.getType());
            } catch (Exception e) {
                //清除sp
                LogStore.save(SP_LOG_KEY, null);
                return;
            }
        }

        if (logs != null) {
            List<ConnectLogEntity> filteredLogs = new ArrayList<>();
            for (ConnectLogEntity log : logs) {
                // Matching is by taskId, so every stored log that shares an uploaded id is
                // dropped.
                if (!logIds.contains(log.taskId)) {
                    filteredLogs.add(log);
                }
            }
            LogStore.save(SP_LOG_KEY, GSON.toJson(filteredLogs));
        }
    }

}
