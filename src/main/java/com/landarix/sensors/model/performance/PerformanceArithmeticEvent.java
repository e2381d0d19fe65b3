/*
 * Holds one named timing sample with a duration and a width and height, and reports it through
 * SensorsClient.trackEvent under whatever event name the caller set. Callers fill the fields with
 * the setters, then pass the object to the static trackEvent.
 */
package com.landarix.sensors.model.performance;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceArithmeticEvent {

    private String eventName;
    private long duration;
    private int width;
    private int height;

    public PerformanceArithmeticEvent() {
    }

    /**
     * Builds a fresh JSON payload with the keys duration, width and height and sends it under
     * getEventName(). The name is not checked here, and a JSONException while building drops the
     * event without any report.
     */
    public static void trackEvent(@NonNull PerformanceArithmeticEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", event.getDuration());
            jsonObject.put("width", event.getWidth());
            jsonObject.put("height", event.getHeight());

            SensorsClient.trackEvent(event.getEventName(), jsonObject);
        } catch (JSONException e) {
            // ignore json error
        }
    }

    public long getDuration() {
        return duration;
    }

    public String getEventName() {
        return eventName;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
