/*
 * Holds one A/B test assignment as five plain string fields, and getProperties turns them into a
 * JSON property object by reading each field through its getter. Nothing is validated, so any
 * field may be null or empty.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ABTestData {

    private String testId;          //实验ID
    private String testName;        //实验名称
    private String groupName;          //实验组名称
    private String activityId;      //活动ID
    private String activityName;    //活动名称

    /**
     * Keys differ from the field names: testId goes out as ab_strategy_id, testName as
     * ab_strategy_name and groupName as ab_group_name. With org.json, putting a null value stores
     * no key, so unset fields are left out.
     */
    public static JSONObject getProperties(@NonNull ABTestData data) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ab_strategy_id", data.getTestId());
            properties.put("ab_strategy_name", data.getTestName());
            properties.put("ab_group_name", data.getGroupName());
            properties.put("activity_id", data.getActivityId());
            properties.put("activity_name", data.getActivityName());
            return properties;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
