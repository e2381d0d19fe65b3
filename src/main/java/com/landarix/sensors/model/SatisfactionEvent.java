/*
 * Reports satisfaction popups and their results, with the event name chosen by the caller. The
 * static trackEvent decides which properties to include from that name, then sends the object
 * under the same name through SensorsClient. Popup events carry no properties, the app result
 * carries only the score, and the function and print results carry score and content.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SatisfactionEvent {

    //    用户对应用的评价弹窗·打开
    //    AppSatisfactionPopup
    //    用户对功能的评价弹窗·打开
    //    FuncSatisfactionPopup
    //    用户对印刷的评价弹窗·打开
    //    PrintSatisfactionPopup
    //    用户对应用的评价·点击按钮
    //    AppSatisfactionResult
    //    用户对功能的评价·点击按钮
    //    FuncSatisfactionResult
    //    用户对印刷的评价·点击按钮
    //    PrintSatisfactionResult
    private String eventName;
    /**
     * A primitive, so it is sent as 0 when never set, for the result events that include it.
     */
    private int score;
    private String content;

    public static void trackEvent(@NonNull SatisfactionEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A switch on a String throws NullPointerException when eventName is null, and only
            // JSONException is caught, so eventName must be set before calling.
            switch (event.getEventName()) {
                // The three popup names add nothing, so they are sent with an empty property
                // object.
                case "AppSatisfactionPopup":
                    break;
                case "FuncSatisfactionPopup":
                    break;
                case "PrintSatisfactionPopup":
                    break;
                // The app result carries only score; a content set on the instance is not sent.
                case "AppSatisfactionResult":
                    jsonObject.put("score", event.getScore());
                    break;
                // Falls through, so the function and print results share one branch with both
                // score and content; a null content drops that key.
                case "FuncSatisfactionResult":
                case "PrintSatisfactionResult":
                    jsonObject.put("score", event.getScore());
                    jsonObject.put("content", event.getContent());
                    break;
            }

            // Any other name matches no case and is still sent, with empty properties, under that
            // name.
            SensorsClient.trackEvent(event.getEventName(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getContent() {
        return content;
    }

    public String getEventName() {
        return eventName;
    }

    public int getScore() {
        return score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
