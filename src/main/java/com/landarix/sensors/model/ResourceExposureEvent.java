package com.landarix.sensors.model;

import android.util.Log;

import java.util.List;
import java.util.Optional;

import m.N_2;
import m.P_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fields of one resource exposure. Unlike the click event, it sends nothing itself:
 * getProperties only builds the map, and a caller sends it.
 */
public class ResourceExposureEvent {

    private static final String RESOURCE_EXPOSURE_EVENT_TAG = "ResourceExposureEventTAG";
    @P_2
    private String author;//资源作者
    @P_2
    private Integer column;
    private String elementType;
    @P_2
    private String entrance;
    private String filterId;
    @P_2
    private String from;
    @P_2
    private String keyword;
    @P_2
    private List<String> labels;
    /**
     * position, type and isFree are primitives and are always included; when never set they are 0
     * and false.
     */
    private int position;
    @P_2
    private String recallSource;
    @P_2
    private String requestId;
    @P_2
    private String resourceId;
    @P_2
    private String resourceName;
    @P_2
    private String resourceType;
    @P_2
    private String seriesName;
    @P_2
    private String tabId;
    @P_2
    private String tabName;
    private String tagId;//标签ID
    @P_2
    private String tagName;//标签名称
    @P_2
    private Integer tagPosition;//标签位置
    private int type;

    private boolean isFree; //资源是否免费

    @P_2
    private Integer row;

    /**
     * 资源曝光统一埋点（sensors 版）
     *
     * @param resourceExposureEvent
     * @return 埋点属性，JSON 出错时为 null
     */
    public static JSONObject getProperties(@N_2 ResourceExposureEvent resourceExposureEvent) {
        // The event must not be null. The NullPointerException from the first getter is not caught
        // here.
        try {
            JSONObject properties = new JSONObject();
            // put with a null value removes the key, so unset fields are absent from the map
            // rather than present as JSON null.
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
            // Boxed numbers are added only when set, so an unset tag_position, row or column is
            // never reported as 0.
            if (resourceExposureEvent.getTagPosition() != null) {
                properties.put("tag_position", resourceExposureEvent.getTagPosition());
            }

            if (resourceExposureEvent.getRow() != null) {
                properties.put("row", resourceExposureEvent.getRow());
            }
            if (resourceExposureEvent.getColumn() != null) {
                properties.put("column", resourceExposureEvent.getColumn());
            }
            // There is no default here, unlike ResourceClickEvent, which falls back to "resource".
            // A null element type leaves the key out, and an empty one is sent as "".
            properties.put("element_type", resourceExposureEvent.getElementType());
            return properties;
        } catch (JSONException e) {

            // getMessage can be null, so a fixed text is logged in that case and the log line is
            // never empty.
            Log.e(RESOURCE_EXPOSURE_EVENT_TAG, Optional
                    .ofNullable(e.getMessage())
                    .orElse("JSONException In Sensors ResourceExposureEvent"));
        }
        // Reached only after a JSONException. Callers must handle null, and they cannot tell which
        // field failed.
        return null;
    }

    @P_2
    public String getAuthor() {
        return author;
    }

    @P_2
    public Integer getColumn() {
        return column;
    }

    public String getElementType() {
        return elementType;
    }

    @P_2
    public String getEntrance() {
        return entrance;
    }

    public String getFilterId() {
        return filterId;
    }

    @P_2
    public String getFrom() {
        return from;
    }

    @P_2
    public String getKeyword() {
        return keyword;
    }

    @P_2
    public List<String> getLabels() {
        return labels;
    }

    public int getPosition() {
        return position;
    }

    @P_2
    public String getRecallSource() {
        return recallSource;
    }

    @P_2
    public String getRequestId() {
        return requestId;
    }

    @P_2
    public String getResourceId() {
        return resourceId;
    }

    @P_2
    public String getResourceName() {
        return resourceName;
    }

    @P_2
    public String getResourceType() {
        return resourceType;
    }

    @P_2
    public Integer getRow() {
        return row;
    }

    @P_2
    public String getSeriesName() {
        return seriesName;
    }

    @P_2
    public String getTabId() {
        return tabId;
    }

    @P_2
    public String getTabName() {
        return tabName;
    }

    public String getTagId() {
        return tagId;
    }

    @P_2
    public String getTagName() {
        return tagName;
    }

    @P_2
    public Integer getTagPosition() {
        return tagPosition;
    }

    public int getType() {
        return type;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAuthor(@P_2 String author) {
        this.author = author;
    }

    public void setColumn(@P_2 Integer column) {
        this.column = column;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setEntrance(@P_2 String entrance) {
        this.entrance = entrance;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFrom(@P_2 String from) {
        this.from = from;
    }

    public void setKeyword(@P_2 String keyword) {
        this.keyword = keyword;
    }

    public void setLabels(@P_2 List<String> labels) {
        this.labels = labels;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecallSource(@P_2 String recallSource) {
        this.recallSource = recallSource;
    }

    public void setRequestId(@P_2 String requestId) {
        this.requestId = requestId;
    }

    public void setResourceId(@P_2 String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(@P_2 String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(@P_2 String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRow(@P_2 Integer row) {
        this.row = row;
    }

    public void setSeriesName(@P_2 String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTabId(@P_2 String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(@P_2 String tabName) {
        this.tabName = tabName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(@P_2 String tagName) {
        this.tagName = tagName;
    }

    public void setTagPosition(@P_2 Integer tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setType(int type) {
        this.type = type;
    }
}
