/*
 * Immutable event with one value, the membership flag given to the constructor. The instance
 * method trackEvent sends it as is_vip under the event name TattooCutoutLimitPopup, building a new
 * JSONObject on every call.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelliJMattingLimitEvent {

    private final boolean isTattooMember;

    public IntelliJMattingLimitEvent(boolean isTattooMember) {
        this.isTattooMember = isTattooMember;
    }

    public void trackEvent() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_vip", isTattooMember);
            SensorsClient.trackEvent("TattooCutoutLimitPopup", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
