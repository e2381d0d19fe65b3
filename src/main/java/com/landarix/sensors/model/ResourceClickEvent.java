/*
 * Holds the properties of one resource click and reports them through SensorsClient. A caller
 * fills a mutable instance with setters, then passes it to one of the static trackEvent methods.
 * Those methods read each field back through its getter into a new JSONObject and hand it to
 * SensorsClient.trackEvent under the chosen event name. No field is validated, so fields never set
 * are sent as their Java defaults or left out. The instance is only read during the call and can
 * be reused afterwards.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceClickEvent {

    private String author;
    /**
     * Nullable so that an unset column can be told apart from column 0; trackEvent writes the
     * column key only when this is non-null, and a value of 0 is still sent.
     */
    @Nullable
    private Integer column;
    /**
     * When this is null or empty, trackEvent sends the value "resource" for element_type instead.
     */
    private String elementType;
    private String entrance;
    private String filterId;
    private String from;
    private String keyword;
    private List<String> labels;
    /**
     * page_code, page_name and page_title are sent only when non-empty, so an empty string omits
     * the key for these three, whereas most other string fields are sent even when empty.
     */
    private String pageCode;
    private String pageName;
    private String pageTitle;
    /**
     * A primitive, so position is sent on every event and is 0 when never set.
     */
    private int position;
    private String recallSource;
    private String requestId;
    private String resourceId;
    private String resourceName;
    private String resourceType;
    /**
     * Same rule as column: a null row omits the row key, while 0 is sent.
     */
    @Nullable
    private Integer row;
    private String seriesName;
    private String tabId;
    private String tabName;
    private String tagId;//标签ID
    private String tagName;//标签名称
    /**
     * Same rule as column and row: null omits tag_position.
     */
    @Nullable
    private Integer tagPosition;//标签位置
    /**
     * A primitive like position, so type is sent on every event and is 0 when never set.
     */
    private int type;
    /**
     * Sent as is_free on every event; false when never set.
     */
    private boolean isFree; //资源是否免费

    /**
     * 资源点击事件上报，事件名为 "ResourceClick"
     */
    public static void trackEvent(@NonNull ResourceClickEvent resourceClickEvent) {
        // Delegates with the fixed name "ResourceClick", so this form and the two-argument form
        // build identical properties.
        trackEvent(resourceClickEvent, "ResourceClick");
    }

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

    public String getEntrance() {
        return entrance;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getFrom() {
        return from;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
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

    @Nullable
    public Integer getRow() {
        return row;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTagId() {
        return tagId;
    }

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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setColumn(@Nullable Integer column) {
        this.column = column;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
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

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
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

    public void setRow(@Nullable Integer row) {
        this.row = row;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagPosition(@Nullable Integer tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds the property object and sends it under eventKey, so the same field-to-key mapping can
     * serve events other than "ResourceClick".
     */
    public static void trackEvent(@NonNull ResourceClickEvent resourceClickEvent, String eventKey) {
        try {
            JSONObject properties = new JSONObject();
            // For these unconditional puts, org.json removes the key when the value is null, so an
            // unset string or list is absent from the event rather than sent as null, while an
            // empty string is sent as "".
            properties.put("resource_type", resourceClickEvent.getResourceType());
            properties.put("resource_id", resourceClickEvent.getResourceId());
            properties.put("resource_name", resourceClickEvent.getResourceName());
            properties.put("position", resourceClickEvent.getPosition());
            properties.put("is_free", resourceClickEvent.isFree());

            properties.put("author", resourceClickEvent.getAuthor());
            properties.put("label_list", resourceClickEvent.getLabels());
            properties.put("series_name", resourceClickEvent.getSeriesName());
            properties.put("tab_id", resourceClickEvent.getTabId());
            properties.put("tab_name", resourceClickEvent.getTabName());
            properties.put("keyword", resourceClickEvent.getKeyword());
            properties.put("entrance", resourceClickEvent.getEntrance());
            properties.put("type", resourceClickEvent.getType());
            properties.put("request_id", resourceClickEvent.getRequestId());
            properties.put("from", resourceClickEvent.getFrom());
            properties.put("recall_source", resourceClickEvent.getRecallSource());
            properties.put("filter_id", resourceClickEvent.getFilterId());
            properties.put("tag_id", resourceClickEvent.getTagId());
            properties.put("tag_name", resourceClickEvent.getTagName());
            // The three Integer fields go through a null check, so each key appears only when its
            // value was set.
            if (resourceClickEvent.getTagPosition() != null) {
                properties.put("tag_position", resourceClickEvent.getTagPosition());
            }

            if (resourceClickEvent.getRow() != null) {
                properties.put("row", resourceClickEvent.getRow());
            }
            if (resourceClickEvent.getColumn() != null) {
                properties.put("column", resourceClickEvent.getColumn());
            }
            // TextUtils.isEmpty is true for both null and "", so both fall back to "resource"; for
            // example "banner" is sent unchanged, while "" becomes "resource".
            if (TextUtils.isEmpty(resourceClickEvent.getElementType())) {
                properties.put("element_type", "resource");
            } else {
                properties.put("element_type", resourceClickEvent.getElementType());
            }
            // Unlike element_type, the page fields get no fallback: when empty they are simply
            // left out.
            if (!TextUtils.isEmpty(resourceClickEvent.getPageCode())) {
                properties.put("page_code", resourceClickEvent.getPageCode());
            }
            if (!TextUtils.isEmpty(resourceClickEvent.getPageName())) {
                properties.put("page_name", resourceClickEvent.getPageName());
            }
            if (!TextUtils.isEmpty(resourceClickEvent.getPageTitle())) {
                properties.put("page_title", resourceClickEvent.getPageTitle());
            }
            // Reached only when every put succeeded; each call sends at most one event.
            SensorsClient.trackEvent(eventKey, properties);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and nothing is sent, and the caller
            // gets no sign that the event was dropped.
            e.printStackTrace();
        }
    }
}
