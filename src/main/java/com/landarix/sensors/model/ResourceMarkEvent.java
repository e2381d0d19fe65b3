/*
 * Reports that a resource was marked, as the "ResourceMark" event. A caller fills the mutable
 * fields through setters and calls the static trackEvent, which copies every field into a new
 * JSONObject and sends it through SensorsClient once. The keys overlap with the click and exposure
 * events. This event adds search_id and has no tab_id, element_type, row, column or tag keys.
 * Nothing is validated, and the instance is only read.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceMarkEvent {

    private String author; //资源作者
    private String entrance;
    private String from;
    private String keyword;
    /**
     * Sent under the key label_list, matching the labels field of the click and exposure events.
     */
    private List<String> labelList;
    /**
     * A primitive, so position is always sent and is 0 when never set.
     */
    private int position;
    private String recallSource;
    private String requestId;
    private String resourceId;
    private String resourceName;
    private String resourceType;
    /**
     * Sent as search_id, a key this event has and the click and exposure events do not.
     */
    private String searchId;
    private String seriesName;
    private String tabName;

    /**
     * Sent as is_free on every event; false when never set.
     */
    private boolean isFree; //资源是否免费

    /**
     * 【标记】资源统一埋点（sensors 版），事件名为 "ResourceMark"
     *
     * @param resourceMarkEvent
     */
    public static void trackEvent(@NonNull ResourceMarkEvent resourceMarkEvent) {
        // Every put is unconditional, so there is no default or empty-string filtering as in
        // ResourceClickEvent.
        try {
            JSONObject properties = new JSONObject();
            // For string and list fields, org.json removes the key when the value is null, so
            // unset fields are absent while empty strings are sent as "".
            properties.put("resource_type", resourceMarkEvent.getResourceType());
            properties.put("resource_id", resourceMarkEvent.getResourceId());
            properties.put("resource_name", resourceMarkEvent.getResourceName());
            properties.put("position", resourceMarkEvent.getPosition());
            properties.put("is_free", resourceMarkEvent.isFree());

            properties.put("author", resourceMarkEvent.getAuthor());
            properties.put("label_list", resourceMarkEvent.getLabelList());
            properties.put("series_name", resourceMarkEvent.getSeriesName());
            properties.put("tab_name", resourceMarkEvent.getTabName());
            // search_id follows the same null rule as the other strings.
            properties.put("search_id", resourceMarkEvent.getSearchId());
            properties.put("keyword", resourceMarkEvent.getKeyword());
            properties.put("entrance", resourceMarkEvent.getEntrance());
            properties.put("from", resourceMarkEvent.getFrom());
            properties.put("recall_source", resourceMarkEvent.getRecallSource());
            properties.put("request_id", resourceMarkEvent.getRequestId());

            // Sent only after all puts succeed; the event name is fixed.
            SensorsClient.trackEvent("ResourceMark", properties);
        } catch (JSONException e) {
            // A JSONException prints its stack trace and drops the event without telling the
            // caller.
            e.printStackTrace();
        }
    }

    public String getAuthor() {
        return author;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getFrom() {
        return from;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public int getPosition() {
        return position;
    }

    public String getRecallSource() {
        return recallSource;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecallSource(String recallSource) {
        this.recallSource = recallSource;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
