/*
 * Reports an FWUpdateChoose event carrying the entrance and whether an update was chosen; the
 * choice is held in the updated flag and sent as is_update.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class FWUpdateChooseEvent {


    private String entrance;      //entrance
    private boolean updated;      //is_update

    public static void trackEvent(@NonNull FWUpdateChooseEvent event) {

        try {
            JSONObject jsonObject = new JSONObject();
            // A null entrance only removes the key, and the event is still sent.
            jsonObject.put("entrance", event.getEntrance());
            // updated is a primitive, so is_update is false when setUpdated was never called.
            jsonObject.put("is_update", event.isUpdated());

            SensorsClient.trackEvent("FWUpdateChoose", jsonObject);
        } catch (JSONException e) {
        }
    }

    public String getEntrance() {
        return entrance;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
