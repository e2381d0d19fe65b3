/*
 * Holds the details of a top banner click and reports them: callers fill the four fields through
 * the setters, then pass the object to the static trackEvent, which copies them into a new
 * JSONObject and hands it to SensorsClient as the TopbannerClick event.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class TopBannerClickEvent {
    private String bannerId;
    private String bannerName;
    private String moduleName;
    /**
     * A primitive that defaults to 0, so position is always sent, and an unset position looks the
     * same as position 0 in the event.
     */
    private int position;

    public static void trackEvent(@NonNull TopBannerClickEvent event) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("module_name", event.getModuleName());
            properties.put("position", event.getPosition());
            properties.put("banner_id", event.getBannerId());
            properties.put("banner_name", event.getBannerName());

            // Not reached if a put throws; in that case the JSONException is printed and no event
            // is sent.
            SensorsClient.trackEvent("TopbannerClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPosition() {
        return position;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
