/*
 * Captures how long a device search in a guide flow took, for which device name, and whether it
 * timed out, and reports it as the event PerformanceDeviceSearchInGuide. The object is a plain
 * holder, and only the static trackEvent reads it.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件搜索耗时
 */
public class PerformanceDeviceSearchInGuideEvent {
    private long searchDuration;
    private String deviceName;
    private boolean searchTimeOut;

    /**
     * Writes duration, device_name and search_time_out into a new JSON object, where
     * search_time_out is the boolean from isSearchTimeOut. A JSONException stops the send without
     * any report.
     */
    public static void trackEvent(@NonNull PerformanceDeviceSearchInGuideEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", event.getSearchDuration());
            jsonObject.put("device_name", event.getDeviceName());
            jsonObject.put("search_time_out", event.isSearchTimeOut());

            SensorsClient.trackEvent("PerformanceDeviceSearchInGuide", jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getSearchDuration() {
        return searchDuration;
    }

    public boolean isSearchTimeOut() {
        return searchTimeOut;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSearchDuration(long searchDuration) {
        this.searchDuration = searchDuration;
    }

    public void setSearchTimeOut(boolean searchTimeOut) {
        this.searchTimeOut = searchTimeOut;
    }
}
