/*
 * Carries the duration and success flag of an order check and reports them as the event
 * PerformancePayOrderCheck. Callers set both fields before calling the static trackEvent.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单检查耗时
 */
public class PerformancePayOrderCheckEvent {
    private long orderCheckDuration;
    private boolean success;

    /**
     * The payload is built straight from the getters, so fields left unset go out as their
     * defaults: 0 for duration and false for is_success. A JSON error drops the event.
     */
    public static void trackEvent(@NonNull PerformancePayOrderCheckEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", event.getOrderCheckDuration());
            jsonObject.put("is_success", event.isSuccess());

            SensorsClient.trackEvent("PerformancePayOrderCheck", jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public long getOrderCheckDuration() {
        return orderCheckDuration;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOrderCheckDuration(long orderCheckDuration) {
        this.orderCheckDuration = orderCheckDuration;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
