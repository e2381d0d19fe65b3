/*
 * Holds the details of a click on a graphic area block. Callers fill it through its setters and
 * then pass it to the static trackEvent, which copies the five fields into a new JSONObject and
 * hands it to SensorsClient under the event name GraphicAreaClick.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphicAreaClickEvent {

    /**
     * 板块名称
     */
    private String moduleName;

    /**
     * 所在tab名称
     */
    private String tabName;

    /**
     * 板块位置
     */
    private int position;

    /**
     * Sent as the int property type, and stays 0 when setType is never called.
     */
    private int type;

    private String mappingId;

    /**
     * Reads the fields at call time, so every setter must run first. A null moduleName, tabName or
     * mappingId leaves that key out, because JSONObject.put with a null value removes the mapping.
     * A JSONException is only printed, and the event is then not sent.
     */
    public static void trackEvent(@NonNull GraphicAreaClickEvent graphicAreaClickEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module_name", graphicAreaClickEvent.getModuleName());
            properties.put("tab_name", graphicAreaClickEvent.getTabName());
            properties.put("position", graphicAreaClickEvent.getPosition());
            properties.put("type", graphicAreaClickEvent.getType());
            properties.put("mapping_id", graphicAreaClickEvent.getMappingId());
            SensorsClient.trackEvent("GraphicAreaClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getModuleName() {
        return moduleName;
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

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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
