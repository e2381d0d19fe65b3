/*
 * Reports a search tap as the "SearchClick" event, sending the keyword and entrance set on the
 * instance through SensorsClient. A null field is dropped from the properties by org.json, so an
 * instance with neither set sends an empty object.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchClickEvent {
    private String entrance;//入口
    private String keyword;//搜索关键词

    /**
     * 搜索统一上报
     * entrance: 表示从哪里入口点击的搜索
     * keyword: 表示当前搜索时填充的内容
     */
    public static void trackEvent(@NonNull SearchClickEvent searchClickEvent) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Empty strings are kept as "", while null values remove the key.
            jsonObject.put("keyword", searchClickEvent.getKeyword());
            jsonObject.put("entrance", searchClickEvent.getEntrance());
            SensorsClient.trackEvent("SearchClick", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEntrance() {
        return entrance;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
