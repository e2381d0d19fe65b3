/*
 * Carries a single like flag and reports it through SensorsClient as the is_like property of the
 * AIPaintFeedback event.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AIPaintFeedbackEvent {
    private boolean isLike;


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public static void trackEvent(@NonNull AIPaintFeedbackEvent event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_like", event.isLike());
            SensorsClient.trackEvent("AIPaintFeedback", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
