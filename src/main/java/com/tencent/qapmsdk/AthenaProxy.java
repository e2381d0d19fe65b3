/*
 * Builds Athena event records with EventBuilder and passes bucket and option calls straight to
 * EventCon. buildRecord either queues the built event with RecordManager and returns its record
 * id, or only returns the event's JSON. recordEvent always queues. In recordEvent, caller tags and
 * values are first filtered against the key sets filled in the constructor, so only the keys
 * d1–d30, info1–info10 and v1–v30 get through. initAthena sets up RecordManager, and it does
 * nothing when the Athena feature flag is off.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.athena.eventcon.core.EventCon;
import com.tencent.qapmsdk.athena.trackrecord.core.RecordManager;
import com.tencent.qapmsdk.base.breadcrumbreflect.AthenaInfo;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 对接athena
 */
public class AthenaProxy {

    /**
     * These key sets are filled once by the constructor and are only read afterwards, so the
     * filters can run from any thread. dimensionKeys holds the string tag keys that are cut to 100
     * characters.
     */
    public final ConcurrentSkipListSet<String> dimensionKeys = new ConcurrentSkipListSet<>();
    /**
     * Holds the string tag keys that are cut to 1024 characters. It has no key in common with
     * dimensionKeys.
     */
    public final ConcurrentSkipListSet<String> infoKeys = new ConcurrentSkipListSet<>();
    /**
     * Holds the numeric value keys that filterLongValues lets through.
     */
    public final ConcurrentSkipListSet<String> valueKeys = new ConcurrentSkipListSet<>();


    /**
     * Fills all three sets in one pass. As i runs from 1 to 30 it adds dN and vN, and it adds
     * infoN only while i is at most 10, which gives 30, 10 and 30 keys.
     */
    public AthenaProxy() {
        for (int i = 1; i <= 30; ++i) {
            dimensionKeys.add("d" + i);
            valueKeys.add("v" + i);
            if (i <= 10) {
                infoKeys.add("info" + i);
            }
        }
    }

    /**
     * Copies each set field of athenaInfo into a new EventBuilder. A value or time of 0, an empty
     * label or state, and null maps count as unset and are left out. Tags and values are not
     * filtered here. When athenaInfo asks for the queue, the event goes to RecordManager and its
     * record id is returned. Otherwise, and also when athenaInfo is null, nothing is recorded and
     * the event's JSON text is returned.
     */
    public String buildRecord(String testcase, AthenaInfo athenaInfo) {

        EventBuilder builder = new EventBuilder(testcase);

        if (athenaInfo != null) {

            boolean isRealTime = athenaInfo.isRealTime();
            if (athenaInfo.getValue() != 0) {
                builder.setValue(athenaInfo.getValue());
            }
            if (!TextUtils.isEmpty(athenaInfo.getLabel())) {
                builder.setLabel(athenaInfo.getLabel());
            }
            long time = athenaInfo.getTime();
            if (time != 0) {
                builder.setTime(time);
            }
            String state = athenaInfo.getState();
            if (!TextUtils.isEmpty(state)) {
                builder.setState(state);
            }
            Map<String, Long> values = athenaInfo.getValues();
            if (values != null) {
                builder.setValues(values);
            }
            Map<String, String> tags = athenaInfo.getTags();
            if (tags != null) {
                builder.setTags(tags);
            }

            if (athenaInfo.isWriteToQueue()) {
                RecordManager.getInstance().record(builder, isRealTime, athenaInfo.isForceFile());
            }
        }

        if (athenaInfo == null || !athenaInfo.isWriteToQueue()) {
            return builder.toJson().toString();
        }
        return builder.getRecordId();

    }

    /**
     * Keeps only the entries whose key is v1 to v30. For example, {v3=5, x=1} gives {v3=5}. Null
     * or empty input gives a new empty map, never null.
     */
    public final Map<String, Long> filterLongValues(Map<String, Long> map) {
        HashMap<String, Long> filtered = new HashMap<>();
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                if (valueKeys.contains(key)) {
                    filtered.put(key, map.get(key));
                }
            }
        }
        return filtered;
    }

    /**
     * Clears every EventCon bucket, unlike startSession, which only asks EventCon to flush.
     */
    public void flush() {
        EventCon.getInstance().clearBuckets();
    }

    public void reportChannelOpen(String channel) {
        EventCon.getInstance().setOption(EventName.APP_CHANNEL_OPEN, channel);
    }

    public void reportChannelInstall(String channel) {
        EventCon.getInstance().setOption(EventName.APP_CHANNEL_INSTALL, channel);

    }

    /**
     * Removes the EventCon bucket named by testcase.
     */
    public void logEvent(String testcase) {
        EventCon.getInstance().removeBucket(testcase);
    }

    /**
     * Returns at once when the feature flag is off. Otherwise it starts RecordManager with the
     * application from BaseInfo and a config of mode 0, enabled, no custom path and async writes,
     * plus a callback that ignores every result. An Exception thrown here is logged, not passed to
     * the caller.
     */
    public void initAthena() {
        if (!FeatureFlags.isAthenaEnabled()) {
            return;
        } else {
            Logger.INSTANCE.d("QAPM_breadcrumb_AthenaProxy", "Init Athena");
            try {
                RecordManager recordManager = RecordManager.getInstance();
                recordManager.init(BaseInfo.app, new RecordConfig() {
                    @Override
                    public int getMode() {
                        return 0;
                    }

                    @Override
                    public boolean isEnabled() {
                        return true;
                    }

                    @Override
                    public String getPath() {
                        return null;
                    }

                    @Override
                    public boolean isAsync() {
                        return true;
                    }

                }, new RecordCallback() {
                    @Override
                    public void onResult(String result) {
                        //do nothing
                    }
                });
            } catch (Exception e) {
                Logger.INSTANCE.w("QAPM_breadcrumb_AthenaProxy", "no import athena jar");
            }
        }
    }


    /**
     * Queues an SDK event or a custom event and returns its record id. It returns null without
     * recording anything when eventName is null. Unlike buildRecord, the value is set even when it
     * is 0, and the state goes through setStatus.
     */
    public String recordEvent(boolean isSDKEvent,
                       String eventName,
                       String label,
                       String state,
                       int value,
                       Map<String, String> tags,
                       Map<String, Long> values) {
        if (eventName == null) {
            return null;
        }
        String eventCode = isSDKEvent ? "QAPM_SDK_EVENT" : "CUSTOM_EVENT";
        EventBuilder builder = new EventBuilder(eventCode);
        builder.setValue(value);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        if (!TextUtils.isEmpty(state)) {
            builder.setStatus(state);
        }

        Map<String, String> newTags = filterStringMap(tags);
        // The event name goes in after filtering, under d31. That key is outside dimensionKeys, so
        // the name is never cut, and a d31 supplied by the caller is always dropped before this
        // line.
        newTags.put("d31", eventName);
        builder.setTags(newTags);
        builder.setValues(filterLongValues(values));
        RecordManager.getInstance().record(builder, false, false);
        return builder.getRecordId();
    }

    /**
     * Keeps the tags whose key is a dimension key or an info key and whose value is not null.
     * Dimension values are cut to 100 characters and info values to 1024. For example, a
     * 150-character d2 value keeps its first 100 characters. Null or empty input gives an empty
     * map.
     */
    public final Map<String, String> filterStringMap(Map<String, String> map) {
        HashMap<String, String> newMap = new HashMap<>();
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                if (dimensionKeys.contains(key) || infoKeys.contains(key)) {
                    String info = map.get(key);
                    if (info == null) {
                        continue;
                    }
                    if (dimensionKeys.contains(key)) {
                        info = info.substring(0, Math.min(100, info.length()));
                    }

                    if (infoKeys.contains(key)) {
                        info = info.substring(0, Math.min(1024, info.length()));
                    }
                    newMap.put(key, info);
                }
            }
        }
        return newMap;
    }

    /**
     * Adds an EventCon bucket under the given name. logEvent removes a bucket by name.
     */
    public void reportEventName(String name) {
        EventCon.getInstance().addBucket(name);
    }

    public void startSession() {
        EventCon.getInstance().requestFlush();
    }

    /**
     * Writes the set bits of flags as a binary string, highest bit first. The loop emits the
     * lowest bit first and the builder is reversed at the end, so 5 gives "101" and 8 gives
     * "1000". A value of zero or below skips the loop and sends an empty string.
     */
    public void reportFlags(long flags) {
        StringBuilder sb = new StringBuilder(64);
        long v = flags;
        while (v > 0) {
            if (((v & 0x01)) > 0) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            v = v >>> 1;
        }
        HashMap flagMap = com.google.android.gms.ads.identifier.a_2.a("name", "apm_plugin");
        flagMap.put("value", sb.reverse().toString());
        // The bit string is stored under "value" and sent as the FLAG option.
        EventCon.getInstance().setOption(EventName.FLAG, flagMap);
    }

}
