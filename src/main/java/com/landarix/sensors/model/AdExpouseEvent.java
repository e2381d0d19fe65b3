/*
 * Carries the same fields and @SerializedName keys as AdClickEvent, and its static trackEvent
 * hands the whole object to SensorsClient.trackEventWithObject under the event name AdExpouse.
 * Each field's Gson key comes from its annotation, not from the Java name. The two classes share
 * no code, so a key edited in one stays unchanged in the other. A caller sets the fields it knows,
 * leaves the rest at null or 0, and then calls trackEvent.
 */
package com.landarix.sensors.model;

import com.google.gson.annotations.SerializedName;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AdExpouseEvent {

	/**
	 * 广告类型
	 */
	@SerializedName("ad_type")
	private String adType;
	/**
	 * 广告ID
	 */
	@SerializedName("ad_id")
	private String adId;
	/**
	 * 广告名称
	 */
	@SerializedName("ad_name")
	private String adName;
	/**
	 * 组件ID
	 */
	@SerializedName("comp_id")
	private long compId;
	// pageNo and pageId are text fields; neither is derived from the other or checked.
	@SerializedName("page_no")
	private String pageNo;
	@SerializedName("page_id")
	private String pageId;
	@SerializedName("entry_type")
	private String entryType;
	// first_entry is a String here, not a boolean, so it carries whatever text the caller sets.
	@SerializedName("first_entry")
	private String firstEntry;
	@SerializedName("element_type")
	private String elementType;
	@SerializedName("element_name")
	private String elementName;
	@SerializedName("element_title")
	private String elementTitle;
	@SerializedName("element_id")
	private String elementId;
	// The key app_topic_id differs from the Java name topicId, while the paired topicName uses
	// topic_name.
	@SerializedName("app_topic_id")
	private int topicId;
	@SerializedName("topic_name")
	private String topicName;
	/**
	 * 商品SKU
	 */
	@SerializedName("sku")
	private String sku;
	// elementPosition and row are primitive ints, so when never set they still go out as 0, which
	// can't be told apart from an explicit 0.
	@SerializedName("element_position")
	private int elementPosition;
	@SerializedName("row")
	private int row;
	/**
	 * 资源类型
	 */
	@SerializedName("resource_type")
	private String resourceType;
	/**
	 * 资源ID
	 */
	@SerializedName("resource_id")
	private String resourceId;
	@SerializedName("resource_name")
	private String resourceName;
	// module_name and module_title are separate keys with separate setters.
	@SerializedName("module_name")
	private String moduleName;
	@SerializedName("module_title")
	private String moduleTitle;
	// element_sub_type is set separately from element_type; nothing ties the two together.
	@SerializedName("element_sub_type")
	private String elementSubType;
	/**
	 * 功能类型
	 */
	@SerializedName("func_type")
	private String funcType;
	/**
	 * 入口标识
	 */
	@SerializedName("entrance")
	private String entrance;
	/**
	 * 失败原因
	 */
	@SerializedName("fail_reason")
	private String failReason;       //失败原因
	/**
	 * 图片数量
	 */
	@SerializedName("image_number")
	private Integer imageNumber;     //返回图片数量
	/**
	 * 是否成功
	 */
	@SerializedName("is_success")
	private Integer isSuccess;       //是否返回成功
	/**
	 * API接口
	 */
	@SerializedName("api_json")
	private String apiJson;
	/**
	 * 组件组ID
	 */
	@SerializedName("component_group_id")
	private String componentGroupId;
	/**
	 * 组件组版本
	 */
	@SerializedName("component_group_version")
	private String componentGroupVersion;
	/**
	 * 组件版本
	 */
	@SerializedName("component_version")
	private String componentVersion;
	/**
	 * 入口组件接口信息
	 */
	@SerializedName("comp_api_json")
	private String compApiJson;

	// No JSON is built here. The object itself goes to trackEventWithObject with the event name
	// spelled AdExpouse, and that is the name passed on.
	public static void trackEvent(@NonNull AdExpouseEvent model) {
		SensorsClient.trackEventWithObject("AdExpouse", model);
	}


	public String getAdId() {
		return adId;
	}

	public String getAdName() {
		return adName;
	}

	public String getAdType() {
		return adType;
	}

	// apiJson and compApiJson are Strings, so Gson writes any JSON they hold as one escaped text
	// value rather than a nested object.
	public String getApiJson() {
		return apiJson;
	}

	public String getCompApiJson() {
		return compApiJson;
	}

	// compId is a long. For example, 3000000000 fits here but would not fit in the int used for
	// topicId.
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

	public int getElementPosition() {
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

	// Returned as stored; there is no default text for a missing reason.
	public String getFailReason() {
		return failReason;
	}

	public String getFirstEntry() {
		return firstEntry;
	}

	public String getFuncType() {
		return funcType;
	}

	// Returns 0 for a null count while the field keeps its null, so a reflective serializer such
	// as Gson sees null, not 0.
	public int getImageNumber() {
		return imageNumber == null ? 0 : imageNumber;
	}

	// Stays a nullable Integer, so an unset flag comes back as null, unlike the 0 that
	// getImageNumber returns.
	public Integer getIsSuccess() {
		return isSuccess;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleTitle() {
		return moduleTitle;
	}

	public String getPageId() {
		return pageId;
	}

	public String getPageNo() {
		return pageNo;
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

	public int getRow() {
		return row;
	}

	public String getSku() {
		return sku;
	}

	public int getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setApiJson(String apiJson) {
		this.apiJson = apiJson;
	}

	public void setCompApiJson(String compApiJson) {
		this.compApiJson = compApiJson;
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

	public void setElementPosition(int elementPosition) {
		this.elementPosition = elementPosition;
	}

	public void setElementSubType(String elementSubType) {
		this.elementSubType = elementSubType;
	}

	// The title is stored as passed, with no length or content check.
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

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	// Passing null clears the count, and getImageNumber then reports 0.
	public void setImageNumber(Integer imageNumber) {
		this.imageNumber = imageNumber;
	}

	// Any Integer is kept as given; the class does not limit the flag to particular numbers.
	public void setIsSuccess(Integer isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setModuleTitle(String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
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

	public void setRow(int row) {
		this.row = row;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
