/*
 * Carries the duration and success flag of one payment step and reports them as the event
 * PerformancePay through the static trackEvent.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付环节耗时
 */
public class PerformancePayEvent {
    private long orderPayDuration;
    private boolean success;

    /**
     * Sends only the keys duration and is_success. The order-check and request events use the same
     * key names, so the event name alone tells the samples apart. JSON errors are ignored.
     */
    public static void trackEvent(@NonNull PerformancePayEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", event.getOrderPayDuration());
            jsonObject.put("is_success", event.isSuccess());

            SensorsClient.trackEvent("PerformancePay", jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public long getOrderPayDuration() {
        return orderPayDuration;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOrderPayDuration(long orderPayDuration) {
        this.orderPayDuration = orderPayDuration;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
