package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one popup display. All three fields are strings, and any null one is left out of
 * "PopupDisplay".
 */
public class PopupDisplayEvent {

    /**
     * 弹窗类型
     */
    private String adType;

    /**
     * 广告ID
     */
    private String adId;

    /**
     * 广告名称
     */
    private String adName;

    /**
     * A null argument throws NullPointerException outside the catch. On a JSON failure the trace
     * is printed and nothing is sent.
     */
    public static void trackEvent(@NonNull PopupDisplayEvent popupDisplayEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ad_type", popupDisplayEvent.getAdType());
            properties.put("ad_id", popupDisplayEvent.getAdId());
            properties.put("ad_name", popupDisplayEvent.getAdName());
            SensorsClient.trackEvent("PopupDisplay", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
