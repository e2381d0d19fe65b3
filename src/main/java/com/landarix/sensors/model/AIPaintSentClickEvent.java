/*
 * Holds the chosen style and the sent text, and reports them through SensorsClient as the
 * AIpaintSendClick event.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @param style 风格
 * @param sendWords 发送的文本内容
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AIPaintSentClickEvent {

    private String style;
    private String sendWords;

    public String getSendWords() {
        return sendWords;
    }

    public String getStyle() {
        return style;
    }

    public void setSendWords(String sendWords) {
        this.sendWords = sendWords;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public static void trackEvent(@NonNull AIPaintSentClickEvent event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("style", event.getStyle());
            // The key is sendwords in lower case. A null style or null text leaves that key out of
            // the properties.
            properties.put("sendwords", event.getSendWords());
            SensorsClient.trackEvent("AIpaintSendClick", properties);
        } catch (JSONException e) {
            // On JSONException the trace is printed and nothing is tracked.
            e.printStackTrace();
        }
    }
}
