/*
 * Reports a cut selection as the "SelectCut" event. The static trackEvent copies the image type,
 * the number of copies and the horizontal and vertical split counts into a new JSONObject and
 * sends it through SensorsClient. No value is checked, so a zero split count or an empty copies
 * string is sent as is.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCutEvent {
    private String type;//图片类型
    /**
     * Held and sent as a String, not a number, so "2" goes out as the JSON string "2".
     */
    private String copies;//份数
    /**
     * Both split counts are ints and default to 0 when never set; they are sent on every event.
     */
    private int horizontal;//横向拆分数
    private int vertical;//竖向拆分数

    /**
     * params:
     *         type 图片类型
     *         copies 份数 string
     *         horizontal 横向拆分数
     *         vertical 竖向拆分数
     */
    public static void trackEvent(@NonNull SelectCutEvent selectCutEvent) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null type or copies value removes that key through org.json, while horizontal and
            // vertical are always present.
            jsonObject.put("type", selectCutEvent.getType());
            jsonObject.put("copies", selectCutEvent.getCopies());
            jsonObject.put("horizontal", selectCutEvent.getHorizontal());
            jsonObject.put("vertical", selectCutEvent.getVertical());

            SensorsClient.trackEvent("SelectCut", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCopies() {
        return copies;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public String getType() {
        return type;
    }

    public int getVertical() {
        return vertical;
    }

    public void setCopies(String copies) {
        this.copies = copies;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }
}
