/*
 * Describes one request end to end, with its duration, URL, success flag and error reason, and
 * reports it as the event PerformanceRequest. Callers set the fields, then pass the object to the
 * static trackEvent. toString gives a readable dump of the same four fields.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP: 端到端全链路请求
 */
public class PerformanceRequestEvent {
    private long requestDuration;
    private String requestUrl;
    private boolean success;
    private String errorReason;

    /**
     * Builds the payload with the keys duration, request_url, is_success and error_reason. The
     * string fields are passed as they are, including when they were never set. A JSONException is
     * swallowed.
     */
    public static void trackEvent(@NonNull PerformanceRequestEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", event.getRequestDuration());
            jsonObject.put("request_url", event.getRequestUrl());
            jsonObject.put("is_success", event.isSuccess());
            jsonObject.put("error_reason", event.getErrorReason());

            SensorsClient.trackEvent("PerformanceRequest", jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public String getErrorReason() {
        return errorReason;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Wraps the URL and error reason in single quotes. A null field prints as 'null', not as an
     * empty string.
     */
    @Override
    public String toString() {
        return "PerformanceRequestEvent{" +
                "requestDuration=" + requestDuration +
                ", requestUrl='" + requestUrl + '\'' +
                ", success=" + success +
                ", errorReason='" + errorReason + '\'' +
                '}';
    }
}
