/*
 * Collects the properties of one resource exposure and turns them into a JSONObject, but unlike
 * the click event it sends nothing itself. A caller fills the fields through setters, calls the
 * static getProperties, and passes the result to its own reporting call. The key names match
 * ResourceClickEvent's, but there are no page fields and element_type has no default. A null
 * return means a JSONException occurred, so callers must check for it before using the result.
 */
package com.landarix.sensors.model;

import android.util.Log;

import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceExposureEvent {

    /**
     * Log tag used only when logging the JSONException in getProperties.
     */
    private static final String RESOURCE_EXPOSURE_EVENT_TAG = "ResourceExposureEventTAG";
    @Nullable
    private String author;//资源作者
    /**
     * Null omits the column key in getProperties, while 0 is still written.
     */
    @Nullable
    private Integer column;
    /**
     * Copied to element_type with no fallback, so null leaves the key out instead of becoming
     * "resource" as in the click event.
     */
    private String elementType;
    @Nullable
    private String entrance;
    private String filterId;
    @Nullable
    private String from;
    @Nullable
    private String keyword;
    @Nullable
    private List<String> labels;
    /**
     * A primitive, so position is written on every call and is 0 when never set.
     */
    private int position;
    @Nullable
    private String recallSource;
    @Nullable
    private String requestId;
    @Nullable
    private String resourceId;
    @Nullable
    private String resourceName;
    @Nullable
    private String resourceType;
    @Nullable
    private String seriesName;
    @Nullable
    private String tabId;
    @Nullable
    private String tabName;
    /**
     * Not annotated, but handled like the other strings: null omits tag_id.
     */
    private String tagId;//标签ID
    @Nullable
    private String tagName;//标签名称
    @Nullable
    private Integer tagPosition;//标签位置
    private int type;

    private boolean isFree; //资源是否免费

    /**
     * Same rule as column: null omits the row key.
     */
    @Nullable
    private Integer row;

    /**
     * 资源曝光统一埋点（sensors 版）
     *
     * @param resourceExposureEvent
     * @return 埋点属性，JSON 出错时为 null
     */
    public static JSONObject getProperties(@NonNull ResourceExposureEvent resourceExposureEvent) {
        // A new JSONObject is built on every call, so repeated calls on the same instance give
        // separate objects.
        try {
            JSONObject properties = new JSONObject();
            // Null values in these unconditional puts remove the key, so the returned object holds
            // only the fields that were set, plus the primitive position, is_free and type.
            properties.put("resource_type", resourceExposureEvent.getResourceType());
            properties.put("tab_id", resourceExposureEvent.getTabId());
            properties.put("resource_id", resourceExposureEvent.getResourceId());
            properties.put("resource_name", resourceExposureEvent.getResourceName());
            properties.put("position", resourceExposureEvent.getPosition());
            properties.put("is_free", resourceExposureEvent.isFree());

            properties.put("author", resourceExposureEvent.getAuthor());
            properties.put("label_list", resourceExposureEvent.getLabels());
            properties.put("series_name", resourceExposureEvent.getSeriesName());
            properties.put("tab_name", resourceExposureEvent.getTabName());
            properties.put("type", resourceExposureEvent.getType());
            properties.put("keyword", resourceExposureEvent.getKeyword());
            properties.put("entrance", resourceExposureEvent.getEntrance());
            properties.put("request_id", resourceExposureEvent.getRequestId());
            properties.put("from", resourceExposureEvent.getFrom());
            properties.put("recall_source", resourceExposureEvent.getRecallSource());
            properties.put("filter_id", resourceExposureEvent.getFilterId());
            properties.put("tag_id", resourceExposureEvent.getTagId());
            properties.put("tag_name", resourceExposureEvent.getTagName());
            // tag_position, row and column are added only when their Integer is non-null.
            if (resourceExposureEvent.getTagPosition() != null) {
                properties.put("tag_position", resourceExposureEvent.getTagPosition());
            }

            if (resourceExposureEvent.getRow() != null) {
                properties.put("row", resourceExposureEvent.getRow());
            }
            if (resourceExposureEvent.getColumn() != null) {
                properties.put("column", resourceExposureEvent.getColumn());
            }
            // Written last and unconditionally; with a null elementType this put leaves no
            // element_type key.
            properties.put("element_type", resourceExposureEvent.getElementType());
            // Returns the object without sending it; sending is the caller's job.
            return properties;
        } catch (JSONException e) {

            // Logs the exception message, or a fixed fallback text when getMessage returns null,
            // so a non-null text is always logged.
            Log.e(RESOURCE_EXPOSURE_EVENT_TAG, Optional
                    .ofNullable(e.getMessage())
                    .orElse("JSONException In Sensors ResourceExposureEvent"));
        }
        // Reached only after the catch, so null here always means the properties could not be
        // built.
        return null;
    }

    @Nullable
    public String getAuthor() {
        return author;
    }

    @Nullable
    public Integer getColumn() {
        return column;
    }

    public String getElementType() {
        return elementType;
    }

    @Nullable
    public String getEntrance() {
        return entrance;
    }

    public String getFilterId() {
        return filterId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public List<String> getLabels() {
        return labels;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getRecallSource() {
        return recallSource;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getResourceId() {
        return resourceId;
    }

    @Nullable
    public String getResourceName() {
        return resourceName;
    }

    @Nullable
    public String getResourceType() {
        return resourceType;
    }

    @Nullable
    public Integer getRow() {
        return row;
    }

    @Nullable
    public String getSeriesName() {
        return seriesName;
    }

    @Nullable
    public String getTabId() {
        return tabId;
    }

    @Nullable
    public String getTabName() {
        return tabName;
    }

    public String getTagId() {
        return tagId;
    }

    @Nullable
    public String getTagName() {
        return tagName;
    }

    @Nullable
    public Integer getTagPosition() {
        return tagPosition;
    }

    public int getType() {
        return type;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAuthor(@Nullable String author) {
        this.author = author;
    }

    public void setColumn(@Nullable Integer column) {
        this.column = column;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setEntrance(@Nullable String entrance) {
        this.entrance = entrance;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setLabels(@Nullable List<String> labels) {
        this.labels = labels;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecallSource(@Nullable String recallSource) {
        this.recallSource = recallSource;
    }

    public void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    public void setResourceId(@Nullable String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(@Nullable String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(@Nullable String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRow(@Nullable Integer row) {
        this.row = row;
    }

    public void setSeriesName(@Nullable String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTabId(@Nullable String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(@Nullable String tabName) {
        this.tabName = tabName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(@Nullable String tagName) {
        this.tagName = tagName;
    }

    public void setTagPosition(@Nullable Integer tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setType(int type) {
        this.type = type;
    }
}
