/*
 * Carries an entrance and a list of filter names and reports them as the TransferLine event
 * through SensorsClient when a filled object is passed to trackEvent.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferLineEvent {
    private String entrance;
    private List<String> filterName;

    public static void trackEvent(@NonNull TransferLineEvent event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance", event.getEntrance());
            // The List is put as given and is not converted to a JSONArray here; a null list
            // leaves filter_name out, because JSONObject.put removes the key for a null value.
            properties.put("filter_name", event.getFilterName());

            // Reached only if both puts succeed; a JSONException skips sending and is discarded
            // without any log.
            SensorsClient.trackEvent("TransferLine", properties);
        } catch (JSONException e) {}
    }

    public String getEntrance() {
        return entrance;
    }

    public List<String> getFilterName() {
        return filterName;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFilterName(List<String> filterName) {
        this.filterName = filterName;
    }
}
