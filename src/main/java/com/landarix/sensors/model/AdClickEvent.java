/*
 * Describes one ad click as a flat set of annotated fields. The whole object, not a hand-built
 * JSONObject, goes to SensorsClient.trackEventWithObject under the name AdClick. Each
 * @SerializedName annotation gives its field a Gson key, so under Gson, renaming a Java field
 * keeps its key while editing an annotation changes it. Callers fill the fields through setters
 * and then call the static trackEvent. trackEvent itself uses none of the getters.
 */
package com.landarix.sensors.model;

import com.google.gson.annotations.SerializedName;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

/**
 * 广告模型点击事件
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AdClickEvent {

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
	// Like every String field here, this is null until its setter runs. Nothing in this class
	// checks or trims values.
	@SerializedName("entry_type")
	private String entryType;
	/**
	 * 是否首次进入
	 */
	@SerializedName("first_entry")
	private String firstEntry;
	@SerializedName("element_type")
	private String elementType;
	@SerializedName("element_name")
	private String elementName;
	@SerializedName("element_title")
	private String elementTitle;    // 入口文字名称
	@SerializedName("element_id")
	private String elementId;
	// The Gson key app_topic_id does not follow the Java name, while the neighbouring topicName
	// uses topic_name.
	@SerializedName("app_topic_id")
	private int topicId;
	@SerializedName("topic_name")
	private String topicName;
	/**
	 * 商品SKU
	 */
	@SerializedName("sku")
	private String sku;
	// Primitive int, so an unset position is sent as 0 and can't be told apart from a real 0. The
	// same holds for row, topicId and compId.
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
	// module_name and module_title are separate keys; setting one does not fill the other.
	@SerializedName("module_name")
	private String moduleName;
	@SerializedName("module_title")
	private String moduleTitle;
	// pageNo is a String rather than an int, so it is sent as text in whatever form the caller
	// sets.
	@SerializedName("page_no")
	private String pageNo;
	// page_id is independent of page_no; neither is filled from the other.
	@SerializedName("page_id")
	private String pageId;
	@SerializedName("entrance")
	private String entrance;
	/**
	 * 功能类型
	 */
	@SerializedName("func_type")
	private String funcType;
	/**
	 * 元素子类型
	 */
	@SerializedName("element_sub_type")
	private String elementSubType;
	/**
	 * 失败原因
	 */
	@SerializedName("fail_reason")
	private String failReason;         //失败原因
	/**
	 * 返回图片数量
	 */
	@SerializedName("image_number")
	private Integer imageNumber;         //返回图片数量
	/**
	 * 是否返回成功
	 */
	@SerializedName("is_success")
	private Integer isSuccess;         //是否返回成功
	/**
	 * 接口信息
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

	// No properties are built here. The model itself is handed over under the event name AdClick,
	// so which fields appear depends on how trackEventWithObject turns the object into properties.
	public static void trackEvent(@NonNull AdClickEvent model) {
		SensorsClient.trackEventWithObject("AdClick", model);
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

	// apiJson is a String, so any JSON text it holds is serialized by Gson as one escaped string
	// value, not as a nested object.
	public String getApiJson() {
		return apiJson;
	}

	public String getCompApiJson() {
		return compApiJson;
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

	public String getFailReason() {
		return failReason;
	}

	public String getFirstEntry() {
		return firstEntry;
	}

	public String getFuncType() {
		return funcType;
	}

	// Maps an unset (null) count to 0, but the field itself stays null. Code that reads fields
	// directly, as Gson does, therefore sees null rather than 0.
	public int getImageNumber() {
		return imageNumber == null ? 0 : imageNumber;
	}

	// Unlike getImageNumber, this returns the boxed Integer, so callers must handle null when the
	// flag was never set.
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

	// compId is the only long field. Narrowing it to int would lose values above
	// Integer.MAX_VALUE, for example 3000000000.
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

	// Accepts null, which clears a previously set count.
	public void setImageNumber(Integer imageNumber) {
		this.imageNumber = imageNumber;
	}

	// Takes an Integer, not a boolean, so any number can be stored; the class does not limit it to
	// particular values.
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
