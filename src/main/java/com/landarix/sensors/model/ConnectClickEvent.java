/*
 * Reports a ConnectClick event whose only property is connect_method, built into a fresh
 * JSONObject and passed to SensorsClient.trackEvent.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectClickEvent {

    private String connectMethod;

    public static void trackEvent(@NonNull ConnectClickEvent event) {

        try {
            JSONObject jsonObject = new JSONObject();
            // A null method removes nothing from the new object, so the event is still sent, only
            // without connect_method.
            jsonObject.put("connect_method", event.getConnectMethod());
            SensorsClient.trackEvent("ConnectClick", jsonObject);
        } catch (JSONException e) {
            // On a JSONException the report is skipped and the stack trace is printed.
            e.printStackTrace();
        }
    }

    public String getConnectMethod() {
        return connectMethod;
    }

    public void setConnectMethod(String connectMethod) {
        this.connectMethod = connectMethod;
    }
}
