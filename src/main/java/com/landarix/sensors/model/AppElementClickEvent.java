/*
 * Holds the properties of one AppElementClick analytics event and reports it through
 * SensorsClient.trackEventWithObject. That call receives the object itself, not a hand-built
 * JSONObject. Callers fill only the fields that apply through the setters, then pass the instance
 * to trackEvent. trackEvent clears a zero element position or row on that same instance before
 * handing it on. Each field carries a Gson @SerializedName, so Gson writes it under the snake_case
 * key given there rather than its Java name. The boxed fields may be null, which Gson's default
 * settings leave out of the JSON, while the primitive compId and topicId always hold a number, 0
 * when never set.
 */
package com.landarix.sensors.model;

import com.google.gson.annotations.SerializedName;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

public class AppElementClickEvent {

    @SerializedName("api_json")
    private String apiJson;
    @SerializedName("comp_api_json")
    private String compApiJson;
    @SerializedName("comp_element_id")
    private String compElementId;
    /**
     * Primitive long, so it reads 0 until setCompId is called and, unlike the boxed fields, cannot
     * be left out of the payload by setting it to null.
     */
    @SerializedName("comp_id")
    private long compId;
    @SerializedName("component_group_id")
    private String componentGroupId;
    @SerializedName("component_group_version")
    private String componentGroupVersion;
    @SerializedName("component_version")
    private String componentVersion;
    @SerializedName("element_id")
    private String elementId;
    @SerializedName("element_name")
    private String elementName;
    /**
     * Boxed so it can be null; trackEvent turns a 0 here into null, and there are two setters, an
     * int one for plain numbers and an Integer one that also accepts null.
     */
    @SerializedName("element_position")
    private Integer elementPosition;
    @SerializedName("element_sub_type")
    private String elementSubType;
    @SerializedName("element_title")
    private String elementTitle;
    @SerializedName("element_type")
    private String elementType;
    @SerializedName("entrance")
    private String entrance;
    @SerializedName("entry_type")
    private String entryType;
    @SerializedName("fail_reason")
    private String failReason;
    @SerializedName("first_entry")
    private String firstEntry;
    @SerializedName("func_type")
    private String funcType;
    /**
     * Stored boxed, but getImageNumber reports null as 0, so code using the getter cannot tell an
     * unset count from a count of 0.
     */
    @SerializedName("image_number")
    private Integer imageNumber;
    /**
     * Starts null; setFree takes a primitive boolean, so once it has been set it is true or false
     * and can never go back to null.
     */
    @SerializedName("is_free")
    private Boolean isFree;
    /**
     * An Integer rather than a boolean, so is_success is sent as a number here; no range of values
     * is checked.
     */
    @SerializedName("is_success")
    private Integer isSuccess;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("module_position")
    private String modulePosition;
    @SerializedName("module_title")
    private String moduleTitle;
    @SerializedName("page_code")
    private String pageCode;
    @SerializedName("page_id")
    private String pageId;
    @SerializedName("page_name")
    private String pageName;
    @SerializedName("page_no")
    private String pageNo;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("position")
    private Integer position;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("resource_name")
    private String resourceName;
    @SerializedName("resource_type")
    private String resourceType;
    /**
     * Gets the same zero-to-null rule in trackEvent as elementPosition, and likewise has both int
     * and Integer setters.
     */
    @SerializedName("row")
    private Integer row;
    @SerializedName("sku")
    private String sku;
    @SerializedName("tab_name")
    private String tabName;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;
    /**
     * Serialized under app_topic_id, a key that differs from the Java name; as a primitive int it
     * holds 0 when never set.
     */
    @SerializedName("app_topic_id")
    private int topicId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("type")
    private Integer type;

    /**
     * Reports the event; a zero element position or row is sent as absent.
     */
    public static void trackEvent(@NonNull AppElementClickEvent event) {
        // Any exception from the checks or from SensorsClient is caught here, so a failing report
        // never propagates to the caller.
        try {
            // The null test has to come first, because unboxing a null Integer for the == 0
            // comparison would throw NullPointerException. For example, a position of 0 becomes
            // null and is left out, while 3 stays 3.
            if (event.getElementPosition() != null && event.getElementPosition() == 0) {
                // A null literal can only bind to the Integer overload of setElementPosition. This
                // changes the caller's own object, so it still holds null after trackEvent
                // returns.
                event.setElementPosition(null);
            }

            // Row follows the same rule: null stays null, 0 becomes null, and any other value,
            // such as 2, is sent unchanged.
            if (event.getRow() != null && event.getRow() == 0) {
                event.setRow(null);
            }

            // Hands over the whole object under the event name AppElementClick, after both zero
            // values have been cleared.
            SensorsClient.trackEventWithObject("AppElementClick", event);
        } catch (Exception e) {
        }
    }

    public String getApiJson() {
        return apiJson;
    }

    public String getCompApiJson() {
        return compApiJson;
    }

    public String getCompElementId() {
        return compElementId;
    }

    public long getCompId() {
        return compId;
    }

    public String getComponentGroupId() {
        return componentGroupId;
    }

    public String getComponentGroupVersion() {
        return componentGroupVersion;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public String getElementId() {
        return elementId;
    }

    public String getElementName() {
        return elementName;
    }

    public Integer getElementPosition() {
        return elementPosition;
    }

    public String getElementSubType() {
        return elementSubType;
    }

    public String getElementTitle() {
        return elementTitle;
    }

    public String getElementType() {
        return elementType;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getEntryType() {
        return entryType;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFirstEntry() {
        return firstEntry;
    }

    /**
     * Returns the boxed field, which is null until setFree has been called.
     */
    public Boolean getFree() {
        return isFree;
    }

    public String getFuncType() {
        return funcType;
    }

    /**
     * Unboxes with a fallback, so a null image number reads as 0 here.
     */
    public int getImageNumber() {
        return imageNumber != null ? imageNumber : 0;
    }

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Integer getPosition() {
        return position;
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

    public Integer getRow() {
        return row;
    }

    public String getSku() {
        return sku;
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

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getType() {
        return type;
    }

    public void setApiJson(String apiJson) {
        this.apiJson = apiJson;
    }

    public void setCompApiJson(String compApiJson) {
        this.compApiJson = compApiJson;
    }

    public void setCompElementId(String compElementId) {
        this.compElementId = compElementId;
    }

    public void setCompId(long compId) {
        this.compId = compId;
    }

    public void setComponentGroupId(String componentGroupId) {
        this.componentGroupId = componentGroupId;
    }

    public void setComponentGroupVersion(String componentGroupVersion) {
        this.componentGroupVersion = componentGroupVersion;
    }

    public void setComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setElementPosition(Integer elementPosition) {
        this.elementPosition = elementPosition;
    }

    /**
     * An int argument resolves to this overload and is autoboxed, while a null argument can only
     * resolve to the Integer overload above.
     */
    public void setElementPosition(int elementPosition) {
        this.elementPosition = elementPosition;
    }

    public void setElementSubType(String elementSubType) {
        this.elementSubType = elementSubType;
    }

    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFirstEntry(String firstEntry) {
        this.firstEntry = firstEntry;
    }

    /**
     * Autoboxes the primitive argument, so this setter can never store null in isFree.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setImageNumber(Integer imageNumber) {
        this.imageNumber = imageNumber;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
