/*
 * Gathers six result values (style, sent text, image count, duration, success flag and failure
 * reason) and sends them through SensorsClient as AIpaintResult. Callers fill the fields with
 * setters. The static trackEvent then reads them back through the getters into a fresh JSONObject
 * on each call.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @param style           图片风格
 * @param sendWords       发送的文本内容
 * @param imageCount      图片数量
 * @param eventDuration   耗时
 * @param isSuccess       是否成功
 * @param failReason      失败原因
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AIPaintResultEvent {
    private String style;
    private String sendWords;
    private int imageCount;
    // Stored as a double and sent unchanged. The code applies no unit conversion.
    private double eventDuration;
    private boolean isSuccess;
    private String failReason;

    public String getStyle() {
        return style;
    }

    public String getSendWords() {
        return sendWords;
    }

    public int getImageCount() {
        return imageCount;
    }

    public double getEventDuration() {
        return eventDuration;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSendWords(String sendWords) {
        this.sendWords = sendWords;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setEventDuration(double eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public static void trackEvent(@NonNull AIPaintResultEvent event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("style", event.getStyle());
            // Several keys differ from the Java names: sendWords goes out as sendwords, imageCount
            // as image_number and eventDuration as $event_duration.
            properties.put("sendwords", event.getSendWords());
            properties.put("image_number", event.getImageCount());
            // A NaN or infinite duration makes put throw JSONException. For example, after
            // setEventDuration(Double.NaN) the stack trace is printed and the event is dropped.
            properties.put("$event_duration", event.getEventDuration());
            properties.put("is_success", event.isSuccess());
            properties.put("fail_reason", event.getFailReason());
            SensorsClient.trackEvent("AIpaintResult", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
