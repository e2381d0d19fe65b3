/*
 * Adds a topic_id property, taken from the set topic id, to an event's existing JSONObject.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 数据安全
 */

public class DataSecurityData {

    private String topicId;

    public static void addProperties(@NonNull JSONObject jsonObject, @NonNull DataSecurityData securityData) {

        try {
            // A null topic id removes any topic_id already in the caller's object rather than
            // storing null.
            jsonObject.put("topic_id", securityData.getTopicId());
        } catch (JSONException e) {
        }
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
