package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import m.P_2;

import org.json.JSONException;
import org.json.JSONObject;

public class TattooEditEvent {

    @P_2
    private final String entrance;

    public TattooEditEvent(@P_2 String entrance) {
        this.entrance = entrance;
    }

    public void trackEvent() {
        // With no entrance, nothing is sent at all; an empty string still goes out.
        if (entrance == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("entrance", entrance);
            SensorsClient.trackEvent("TattooEdit", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
