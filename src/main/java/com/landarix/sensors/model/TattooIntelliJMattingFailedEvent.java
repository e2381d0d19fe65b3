/*
 * Sends the "TattooCutoutFailPopup" event with an empty property object, with no try block because
 * nothing is put into the object.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import org.json.JSONObject;

public class TattooIntelliJMattingFailedEvent {

    public void trackEvent() {
        JSONObject jsonObject = new JSONObject();
        SensorsClient.trackEvent("TattooCutoutFailPopup", jsonObject);
    }
}
