/*
 * Holds the event controller's configuration and run state as a lazily created singleton, and
 * turns reported events into numbered messages for EventDispatcher. start refuses to run before
 * init, and both read uploadStrategy, so setOption(UPLOAD_STRATEGY) has to come before them to
 * take effect. start arms either a cron timer or a realtime timer on TaskScheduler. After that,
 * report attaches the shared extras and sends each event either as a realtime message or, under a
 * periodic strategy, as a queued one. Bucket and metadata options are passed on to the
 * EventConMeta singleton, and the breadcrumb switch object decides when uploads are switched on.
 */
package com.tencent.qapmsdk.athena.eventcon.core;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.EventDispatcher;
import com.tencent.qapmsdk.athena.eventcon.enums.UploadStrategy;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.SdkSwitches;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.ProcessUtil;
import com.tencent.qapmsdk.MonitorConfig;
import com.tencent.qapmsdk.TaskScheduler;
import com.tencent.qapmsdk.StorageConfig;
import com.tencent.qapmsdk.UploadConfig;
import com.tencent.qapmsdk.EventName;
import com.tencent.qapmsdk.LogFileManager;
import com.tencent.qapmsdk.Event;
import com.tencent.qapmsdk.EventStorage;
import com.tencent.qapmsdk.EventConfig;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class EventCon {

    /**
     * Key-value pairs added to every event passed to report after start; they are attached only
     * when the map is non-empty.
     */
    public Map<String, String> extras = new HashMap<>();

    public boolean initialized = false;
    public boolean started = false;

    /**
     * Selects the upload path: 1 makes start schedule a cron timer, and 2 or 3 make it schedule a
     * realtime timer. Any value other than 2 lets init copy the upload-allowed flag into
     * LogFileManager.
     */
    public byte uploadStrategy = 1;

    /**
     * Interval passed to scheduleRealtime by start; setOption falls back to 60 when the given
     * value is not an Integer.
     */
    public int realtimePeriod = 60;
    /**
     * Only stored here and returned by getCronPeriod; the cron path in start takes its interval
     * from EventConfig.getPeriod() instead.
     */
    public int cronPeriod = 60;

    public Context context = null;

    public EventCon() {
        // Without a global context the field stays null, and init fills it later once
        // BaseInfo.context is set.
        if (BaseInfo.context == null) {
            return;
        }
        context = BaseInfo.context.getApplicationContext();
    }

    public static volatile EventCon instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static EventCon getInstance() {
        if (instance == null) {
            synchronized (EventCon.class) {
                if (instance == null) {
                    instance = new EventCon();
                }
            }
        }
        return instance;
    }

    /**
     * initialized is set only at the end, so a call made while BaseInfo.context is null returns
     * early and can be repeated later. The storage and upload configs are pushed into EventStorage
     * and EventConfig, and upload permission becomes false when uploadConfig is null.
     */
    public void init(StorageConfig storeConfig, UploadConfig uploadConfig) {
        if (initialized) {
            return;
        }
        String logMsgHeader = "EventCon init!";
        Logger.INSTANCE.i("QAPM_athena_EventCon", logMsgHeader);
        if (BaseInfo.context == null) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon init failed app context is null!");
            return;
        }
        if (context == null) {
            context = BaseInfo.context.getApplicationContext();
        }
        EventStorage.init(storeConfig);
        EventConfig.init(uploadConfig);
        // Under strategy 2 the LogFileManager permission is left as it was.
        if (2 != uploadStrategy) {
            LogFileManager.getInstance().setUploadAllowed(null != uploadConfig && uploadConfig.isUploadAllowed());
        }
        initialized = true;
    }

    public String getBucketKeys() {
        AbstractMap buckets = EventConMeta.getInstance().getBuckets();
        if (null == buckets) {
            return "";
        } else {
            // The keys are joined with ';', so two buckets give "k1;k2"; a null store gives an
            // empty string.
            return TextUtils.join(";", buckets.keySet());
        }
    }

    public int getCronPeriod() {
        return cronPeriod;
    }

    public int getRealtimePeriod() {
        return realtimePeriod;
    }

    public boolean isStarted() {
        return started;
    }

    public void refreshUploadState() {
        // Under periodic strategies, uploads are switched on only while the breadcrumb config
        // reports no hit; onJsError and onLagHappend can switch them back on.
        if (UploadStrategy.isPeriodic(uploadStrategy)) {
            MonitorConfig.BreadCrumbConfig2 breadCrumbConfig =
                    ((MonitorConfig.BreadCrumbConfig2) SdkSwitches.allPrintComplete);
            EventDispatcher.getInstance().setUploadState(!breadCrumbConfig.hasHit());
        }
    }

    public void clearBuckets() {
        EventConMeta.getInstance().clearBuckets();
    }

    /**
     * EventCon启动
     */
    public void start() {
        // init must have succeeded first. A second start logs and then returns without scheduling
        // again.
        if (!initialized) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not init!");
            return;
        }
        Logger.INSTANCE.i("QAPM_athena_EventCon", "EventCon start!");
        if (started) {
            return;
        }
        started = true;
        if (1 == uploadStrategy) {
            // getPeriod() is multiplied by 60 to give seconds, so a period of 5 yields 300; the
            // timer is armed only in the main process.
            scheduleCronOnMainProcess(context, EventConfig.getPeriod() * 60);
        } else if (2 == uploadStrategy
                || 3 == uploadStrategy) {
            scheduleRealtime(realtimePeriod);
        }
    }

    @Keep
    public void onJsError() {
        MonitorConfig.BreadCrumbConfig2 breadCrumbConfig =
                ((MonitorConfig.BreadCrumbConfig2) SdkSwitches.allPrintComplete);
        if (breadCrumbConfig.hasHit()) {
            EventDispatcher.getInstance().setUploadState(true);
        }
    }

    @Keep
    public void onLagHappend() {
        MonitorConfig.BreadCrumbConfig2 crumbConfig = ((MonitorConfig.BreadCrumbConfig2) SdkSwitches.allPrintComplete);
        // Uploads are enabled only when both the general hit and the lag-specific hit are set.
        if (crumbConfig.hasHit() && crumbConfig.getLagHit()) {
            EventDispatcher.getInstance().setUploadState(true);
        }
    }

    public void removeBucket(String bucketName) {
        EventConMeta.getInstance().removeBucket(bucketName);
    }

    public void setOption(EventName field, Object value) {
        // Non-String values become "unknown" and non-HashMap values become null, so FLAG and LABEL
        // given any other map type are ignored by EventConMeta.
        String valueStr = value instanceof String ? ((String) value) : "unknown";
        int defaultValue = 60;
        HashMap hashMap = value instanceof HashMap ? (HashMap) value : null;
        switch (field) {
            case FLAG:
                EventConMeta.getInstance().setFlag(hashMap);
                break;
            case LABEL:
                EventConMeta.getInstance().setLabel(hashMap);
                break;
            case APP_CHANNEL_OPEN:
                EventConMeta.getInstance().setChannelOpen(valueStr);
                break;
            case APP_CHANNEL_INSTALL:
                EventConMeta.getInstance().setChannelInstall(valueStr);
                break;
            case APP:
                Map appMap = value instanceof Map ? (Map) value : null;
                EventConMeta.getInstance().putMetaAll(appMap);
                break;
            case UPLOAD_CRON_PERIOD:
                cronPeriod = value instanceof Integer ? (Integer) value : defaultValue;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadCronFilePeriod is " + cronPeriod);
                break;
            case UPLOAD_REALTIME_PERIOD:
                realtimePeriod = value instanceof Integer ? (Integer) value : defaultValue;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadRealtimePeriod is " + realtimePeriod);
                break;
            case UPLOAD_STRATEGY:
                // This is an unboxing cast, so value must be a Byte: an Integer throws
                // ClassCastException and null throws NullPointerException. The new strategy
                // affects init and start only if it is set before they run.
                uploadStrategy = (byte) value;
                break;
            default:
                Logger.INSTANCE.w("QAPM_athena_EventCon", "EventCon can not found the Field：" + field);
                break;
        }
    }

    /**
     * 上报事件到控制器
     *
     * @param event 事件
     * @param immediate 是否触发立即上报
     * @param realtime 是否实时日志
     */
    public void report(Event event, boolean immediate, boolean realtime) {
        // Events reported before start are dropped with an error log.
        if (started) {
            if (extras != null && extras.size() > 0) {
                event.addExtras(extras);
            }
            // A realtime event always goes out as message 1004; when immediate is set, message
            // 1002 with arg1 0 is dispatched as well.
            if (realtime) {
                sendRealtimeEvent(event);
                if (immediate) {
                    Message message = Message.obtain();
                    message.what = 1002;
                    message.arg1 = 0;
                    EventDispatcher.getInstance().dispatch(message);
                }
            } else {
                // A non-realtime event is queued only under a periodic strategy; otherwise it is
                // discarded without any log.
                if (UploadStrategy.isPeriodic(uploadStrategy)) {
                    enqueueEvent(event, immediate);
                }
            }
        } else {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not start!");
        }
    }

    /**
     * Message 1003 carries the event in obj and the immediate flag in arg1 as 1 or 0.
     */
    public void enqueueEvent(Event event, boolean immediate) {
        Message message = Message.obtain();
        message.what = 1003;
        message.obj = event;
        message.arg1 = immediate ? 1 : 0;
        EventDispatcher.getInstance().dispatch(message);
    }

    public void requestFlush() {
        Message message = Message.obtain();
        // Message 1007 carries no payload.
        message.what = 1007;
        EventDispatcher.getInstance().dispatch(message);
    }

    public void sendRealtimeEvent(Event event) {
        Message message = Message.obtain();
        message.what = 1004;
        message.obj = event;
        EventDispatcher.getInstance().dispatch(message);
    }

    public final void scheduleCronOnMainProcess(Context context, int intervalSec) {
        // Secondary processes skip scheduling, so only the main process runs the cron upload.
        if (ProcessUtil.isMainProcess(context)) {
            TaskScheduler.getInstance().scheduleCron(intervalSec);
        }
    }

    public final void scheduleRealtime(int intervalSec) {
        TaskScheduler.getInstance().scheduleRealtime(intervalSec);
    }

    /**
     * EventConMeta stores and persists the name with a "bucket:" prefix and ignores empty names.
     */
    public void addBucket(String bucketName) {
        EventConMeta.getInstance().addBucket(bucketName);
    }

}
