/*
 * Collects the metadata sent with every upload as a lazily created singleton. It holds a string
 * map of app and platform fields, a persisted bucket store and a few fixed values. Setters called
 * from EventCon add channel, flag, label and app entries to metaMap, and every bucket change is
 * saved to EventStorage at once. loadMeta replaces the display name and the bucket store and fills
 * in the platform fields. getMetaJson then merges device info from BaseInfo with these values into
 * one reused JSONObject, which EventController sends under "meta".
 */
package com.tencent.qapmsdk.athena.eventcon.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.AppInfoUtil;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.NetworkInfo2;
import com.tencent.qapmsdk.MetricsProvider;
import com.tencent.qapmsdk.BucketStore;
import com.tencent.qapmsdk.EventStorage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventConMeta {

    public String display = "unknown";
    public String bucket = "unknown";
    public int flag = 0;

    public Map<String, String> metaMap = new HashMap<>();
    /**
     * Created on the first getMetaJson call and reused afterwards, so each later call overwrites
     * keys on the same object.
     */
    public JSONObject metaJson;
    public BucketStore buckets = new BucketStore();

    public static volatile EventConMeta instance;

    @Keep
    public static EventConMeta getInstance() {
        if (instance == null) {
            synchronized (EventConMeta.class) {
                if (instance == null) {
                    instance = new EventConMeta();
                }
            }
        }
        return instance;
    }

    public BucketStore getBuckets() {
        return buckets;
    }

    /**
     * Replaces the in-memory bucket store wholesale with EventStorage.load() before filling in the
     * platform fields.
     */
    public void loadMeta() {
        this.display = AppInfoUtil.getDisplayName(BaseInfo.context);
        this.buckets = EventStorage.load();
        fillPlatformInfo();
    }

    public void removeBucket(String bucketName) {
        if (!TextUtils.isEmpty(bucketName)) {
            // Callers pass the bare name, and the "bucket:" prefix matches the one addBucket uses;
            // the whole store is saved after each change.
            buckets.remove("bucket:" + bucketName);
            EventStorage.save(buckets);
        }
    }

    public void clearBuckets() {
        buckets.clear();
        EventStorage.save(buckets);
    }

    public void setChannelOpen(String channelOpen) {
        if (metaMap != null) {
            // Empty or null channels are ignored, so any earlier value is kept.
            if (!TextUtils.isEmpty(channelOpen)) {
                metaMap.put("channel_open", channelOpen);
            }
        }
    }

    @Keep
    public JSONObject getMetaJson() {
        if (null == metaJson) {
            metaJson = new JSONObject();
        }
        try {
            // net_type is refreshed on every call because the network can change after
            // fillPlatformInfo has run.
            if (null != metaMap) {
                //  实时获取
                metaMap.put("net_type", MetricsProvider.INSTANCE.getNetwork().getNetType());
            }
            // The top-level "os" comes from deviceInfo.os, while the "os" key inside the app map
            // holds deviceInfo.osVersion.
            metaJson.put("app_id", String.valueOf(BaseInfo.deviceInfo.appId));
            metaJson.put("user_id", BaseInfo.deviceInfo.userId);
            metaJson.put("version", BaseInfo.deviceInfo.version);
            metaJson.put("build_id", BaseInfo.deviceInfo.buildId);
            metaJson.put("device_id", BaseInfo.deviceInfo.deviceId);
            metaJson.put("model", BaseInfo.deviceInfo.model);
            metaJson.put("os", BaseInfo.deviceInfo.os);
            metaJson.put("display", display);
            metaJson.put("bucket", bucket);
            metaJson.put("flag", flag);
            // Both helpers strip a null key or element from the live metaMap and the bucket key
            // set before wrapping them. A JSONException stops filling at that point, and the
            // partly filled object is still returned.
            metaJson.put("app", toJsonObject(metaMap));
            metaJson.put("buckets", toJsonArray(buckets.keySet()));
        } catch (JSONException e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
        return metaJson;
    }

    public void putMetaAll(Map<String, String> map) {
        if (null != metaMap && null != map) {
            metaMap.putAll(map);
        }
    }

    public void setChannelInstall(String channelInstall) {
        if (metaMap != null) {
            if (!TextUtils.isEmpty(channelInstall)) {
                metaMap.put("channel_install", channelInstall);
            }
        }
    }

    public void setFlag(HashMap<?, ?> map) {
        if (metaMap != null) {
            if (map != null) {
                try {
                    // Expects String values under "name" and "value": {name: "ab", value: "on"}
                    // stores "flag_ab" = "on". A non-String entry throws ClassCastException, which
                    // is caught and logged.
                    String name = (String) map.get("name");
                    String value = (String) map.get("value");
                    if (name != null && value != null) {
                        metaMap.put("flag_" + name, value);
                    }
                } catch (Exception e) {
                    Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
                }
            }
        }
    }

    public void setLabel(HashMap<?, ?> map) {
        if (metaMap != null) {
            if (map != null) {
                try {
                    // Works the same way as setFlag but uses a "label_" prefix.
                    String name = (String) map.get("name");
                    String value = (String) map.get("value");
                    if (name != null && value != null) {
                        metaMap.put("label_" + name, value);
                    }
                } catch (Exception e) {
                    Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
                }
            }
        }
    }

    public String getMeta(String key) {
        if (metaMap == null) {
            return "";
        }
        // A missing key and a null map both give an empty string.
        return metaMap.containsKey(key) ? metaMap.get(key) : "";
    }

    public final JSONObject toJsonObject(Map map) {
        if (map == null) {
            return new JSONObject();
        }
        // This changes the passed map itself, because Android's JSONObject(Map) throws on a null
        // key.
        map.remove(null);
        return new JSONObject(map);
    }

    public final JSONArray toJsonArray(Collection set) {
        if (set == null) {
            return new JSONArray();
        }
        // Removes null from the passed collection itself before copying it.
        set.remove(null);
        return new JSONArray(set);
    }

    public final void fillPlatformInfo() {
        if (metaMap == null) {
            metaMap = new HashMap<>();
        }
        final String userNotAuthorize = "user_not_authorize";
        // Without consent for optional fields, operator and brand are replaced by the marker
        // string instead of being read.
        String netOperator = SDKConfig.CAN_COLLECT_OPTIONAL_FIELDS ? MetricsProvider.INSTANCE.getNetOperator() :
                userNotAuthorize;
        NetworkInfo2 networkInfo = MetricsProvider.INSTANCE.getNetworkInfo();
        metaMap.put("platform", "android");
        metaMap.put("brand", SDKConfig.CAN_COLLECT_OPTIONAL_FIELDS ? Build.BRAND : userNotAuthorize);
        metaMap.put("net_type", networkInfo.getNetType());
        // An empty operator name is reported as "others".
        metaMap.put("net_op", TextUtils.isEmpty(netOperator) ? "others" : netOperator);
        metaMap.put("sdk_ver", BaseInfo.deviceInfo.sdkVersion);
        metaMap.put("os", BaseInfo.deviceInfo.osVersion);
    }

    public void addBucket(String bucketName) {
        if (!TextUtils.isEmpty(bucketName)) {
            // For example, "ab" is added as "bucket:ab" and the store is saved at once.
            buckets.add("bucket:" + bucketName);
            EventStorage.save(buckets);
        }
    }
}
