/*
 * Collects feedback ids, their labels and free text, and trackEvent sends all three to
 * SensorsClient as the AIPaintFeedbackSubmit event. The setters keep the caller's list references,
 * so any change the caller makes to those lists before trackEvent runs shows up in what is sent.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AIPaintFeedbackSubmitEvent {

    private List<String> feedbackIds;
    private List<String> feedbackLabels;
    private String content;

    public String getContent() {
        return content;
    }

    public List<String> getFeedbackIds() {
        return feedbackIds;
    }

    public List<String> getFeedbackLabels() {
        return feedbackLabels;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackIds(List<String> feedbackIds) {
        this.feedbackIds = feedbackIds;
    }

    public void setFeedbackLabels(List<String> feedbackLabels) {
        this.feedbackLabels = feedbackLabels;
    }

    public static void trackEvent(@NonNull AIPaintFeedbackSubmitEvent event) {
        try {
            JSONObject properties = new JSONObject();
            // Each list goes in as the list object itself under a singular key. A null list or
            // null content leaves its key out.
            properties.put("feedback_id", event.getFeedbackIds());
            properties.put("feedback_label", event.getFeedbackLabels());
            properties.put("content", event.getContent());
            SensorsClient.trackEvent("AIPaintFeedbackSubmit", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
