/*
 * Reports the "TattooEdit" event with one entrance property fixed at construction; the instance
 * cannot change after that.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class TattooEditEvent {

    @Nullable
    private final String entrance;

    public TattooEditEvent(@Nullable String entrance) {
        this.entrance = entrance;
    }

    public void trackEvent() {
        // A null entrance sends nothing at all, while an empty string is still sent as "".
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
