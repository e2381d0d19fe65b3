/*
 * Reports an FWUpdateResults event with the outcome, failure reason, entrance and duration of one
 * update, and sends it through SensorsClient.trackEvent. Its properties match the download results
 * event, and the duration again goes under $event_duration.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class FWUpdateResultsEvent {


    /**
     * No unit or range is enforced here; the value is sent as it was set.
     */
    private double eventDuration; //$event_duration
    private String entrance;      //entrance
    private String failReason;    //fail_reason
    private boolean success;      //is_success

    public static void trackEvent(@NonNull FWUpdateResultsEvent event) {

        try {
            JSONObject jsonObject = new JSONObject();
            // success defaults to false, so an event sent without a setSuccess call reports a
            // failure.
            jsonObject.put("is_success", event.isSuccess());
            jsonObject.put("fail_reason", event.getFailReason());
            jsonObject.put("entrance", event.getEntrance());
            // A NaN or infinite duration makes put throw JSONException, so the whole event is
            // skipped.
            jsonObject.put("$event_duration", event.getEventDuration());

            SensorsClient.trackEvent("FWUpdateResults", jsonObject);
        } catch (JSONException e) {
        }
    }

    public String getEntrance() {
        return entrance;
    }

    public double getEventDuration() {
        return eventDuration;
    }

    public String getFailReason() {
        return failReason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setEventDuration(double eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
