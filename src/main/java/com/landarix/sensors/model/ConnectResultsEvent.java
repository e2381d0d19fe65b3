/*
 * Reports a ConnectResults event carrying the connection time, outcome, failure reason, method and
 * signal of one connection attempt. trackEvent sends nothing when no method is set. Otherwise it
 * copies all five fields into a new JSONObject and passes it to SensorsClient.trackEvent.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectResultsEvent {

    private double connectTime;               //connect_time
    private String failReason;         //fail_reason
    private String method;         //method
    private int signal;           //signal
    private boolean success;

    public static void trackEvent(@NonNull ConnectResultsEvent event) {

        // A null or zero-length method ends the call before any JSON is built, so such an attempt
        // is never reported.
        if (TextUtils.isEmpty(event.getMethod())) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json rejects NaN and infinite doubles with a JSONException, so such a connect
            // time skips the send below and drops the whole event.
            jsonObject.put("connect_time", event.getConnectTime());
            // The boolean success field is sent under is_success, and it is false when setSuccess
            // was never called.
            jsonObject.put("is_success", event.isSuccess());
            // A null reason removes the key from the new object rather than storing a JSON null.
            jsonObject.put("fail_reason", event.getFailReason());
            jsonObject.put("method", event.getMethod());
            jsonObject.put("signal", event.getSignal());

            SensorsClient.trackEvent("ConnectResults", jsonObject);
        } catch (JSONException e) {
        }
    }

    public double getConnectTime() {
        return connectTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getMethod() {
        return method;
    }

    public int getSignal() {
        return signal;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setConnectTime(double connectTime) {
        this.connectTime = connectTime;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
