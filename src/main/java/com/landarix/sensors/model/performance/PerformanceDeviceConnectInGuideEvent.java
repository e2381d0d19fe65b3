/*
 * Records one device connection attempt made during a guide flow, with its duration, success flag,
 * error reason and error list, and sends it as the fixed event PerformanceDeviceConnectInGuide.
 * Callers populate it with setters and then pass it to the static trackEvent, which reads every
 * field once through the getters.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件连接耗时
 */
public class PerformanceDeviceConnectInGuideEvent {
    private String deviceName;
    private long connectDuration;
    private boolean connectSuccess;
    private String errorReason;
    /**
     * Put into the payload as the List object itself, under the key error_list.
     */
    private List<String> errorList;

    public PerformanceDeviceConnectInGuideEvent() {
    }

    /**
     * Maps the fields to the payload keys device_name, is_success, error_reason, error_list and
     * duration. The event name is fixed here, unlike in PerformanceArithmeticEvent. A
     * JSONException is swallowed, so nothing is sent in that case.
     */
    public static void trackEvent(@NonNull PerformanceDeviceConnectInGuideEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_name", event.getDeviceName());
            jsonObject.put("is_success", event.isConnectSuccess());
            jsonObject.put("error_reason", event.getErrorReason());
            jsonObject.put("error_list", event.getErrorList());
            jsonObject.put("duration", event.getConnectDuration());

            SensorsClient.trackEvent("PerformanceDeviceConnectInGuide", jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public long getConnectDuration() {
        return connectDuration;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public boolean isConnectSuccess() {
        return connectSuccess;
    }

    public void setConnectDuration(long connectDuration) {
        this.connectDuration = connectDuration;
    }

    public void setConnectSuccess(boolean connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorList(List<String> errorList) {
        this.errorList = errorList;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
