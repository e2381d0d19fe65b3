/*
 * Holds a tab click on the graphic screen. Once the setters have run, the static trackEvent sends
 * position, tab_name, type and mapping_id under the event name GraphiclTabClick.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphiclTabClickEvent {

    /**
     * 所在tab名称
     */
    private String tabName;

    /**
     * 所在tab位置
     */
    private int position;

    private int type;

    private String mappingId;

    /**
     * The ints position and type are always written, as 0 if unset, while a null tabName or
     * mappingId leaves its key absent. A JSONException only prints a stack trace, so callers get
     * no signal that the send failed.
     */
    public static void trackEvent(@NonNull GraphiclTabClickEvent graphiclTabClickEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("position", graphiclTabClickEvent.getPosition());
            properties.put("tab_name", graphiclTabClickEvent.getTabName());
            properties.put("type", graphiclTabClickEvent.getType());
            properties.put("mapping_id", graphiclTabClickEvent.getMappingId());
            SensorsClient.trackEvent("GraphiclTabClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMappingId() {
        return mappingId;
    }

    public int getPosition() {
        return position;
    }

    public String getTabName() {
        return tabName;
    }

    public int getType() {
        return type;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
