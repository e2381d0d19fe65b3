/*
 * Reports an FWUpdateExposure event whose only property is entrance, passed through
 * SensorsClient.trackEvent.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class FWUpdateExposureEvent {


    private String entrance;      //entrance

    public static void trackEvent(@NonNull FWUpdateExposureEvent event) {

        try {
            JSONObject jsonObject = new JSONObject();
            // With a null entrance the property object stays empty, but the event is still passed
            // to SensorsClient.
            jsonObject.put("entrance", event.getEntrance());


            SensorsClient.trackEvent("FWUpdateExposure", jsonObject);
        } catch (JSONException e) {
        }
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
