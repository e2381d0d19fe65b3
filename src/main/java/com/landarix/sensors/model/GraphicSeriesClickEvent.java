/*
 * Holds the details of a click on a graphic series, filled through setters. The static trackEvent
 * sends them as four properties under the event name GraphiclSeriesClick.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphicSeriesClickEvent {

    /**
     * 系列名称
     */
    private String seriesName;

    /**
     * 所在tab名称
     */
    private String tabName;

    /**
     * Reported as the int property type, and 0 unless setType is called.
     */
    private int type;

    private String mappingId;

    public String getMappingId() {
        return mappingId;
    }

    public String getSeriesName() {
        return seriesName;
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

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a fresh JSONObject on each call. A null seriesName, tabName or mappingId drops its
     * key, since put with null removes the mapping. Any JSONException is printed and nothing is
     * sent.
     */
    public static void trackEvent(@NonNull GraphicSeriesClickEvent graphicSeriesClickEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("series_name", graphicSeriesClickEvent.getSeriesName());
            properties.put("tab_name", graphicSeriesClickEvent.getTabName());
            properties.put("type", graphicSeriesClickEvent.getType());
            properties.put("mapping_id", graphicSeriesClickEvent.getMappingId());
            SensorsClient.trackEvent("GraphiclSeriesClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
