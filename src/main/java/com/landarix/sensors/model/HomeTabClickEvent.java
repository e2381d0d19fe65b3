/*
 * Carries the position and name of a home tab click, and sends them through the static trackEvent
 * as position and tab_name under the event name HomeTabClick.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabClickEvent {

    /**
     * 所在tab位置
     */
    private int position;

    /**
     * 所在tab名称
     */
    private String tabName;

    /**
     * Position is 0 when never set, and a null tabName omits the tab_name key. JSON errors are
     * printed and the event is skipped.
     */
    public static void trackEvent(@NonNull HomeTabClickEvent homeTabClickEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("position", homeTabClickEvent.getPosition());
            properties.put("tab_name", homeTabClickEvent.getTabName());
            SensorsClient.trackEvent("HomeTabClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getPosition() {
        return position;
    }

    public String getTabName() {
        return tabName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
