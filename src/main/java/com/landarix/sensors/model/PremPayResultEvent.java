/*
 * Carries the outcome of a premium payment, with its product, order, channel, ad, component and
 * A/B context. The static trackEvent sends it under the event name PremPayResult. It has the same
 * fields and JSON keys as PayResultEvent, but the two classes share no code, so a change to one
 * does not reach the other. Setters must run before trackEvent, which reads every field at call
 * time. Null strings leave their keys out, and tagResourceList is added only when non-empty.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费成功或失败的数据事件
 */
public class PremPayResultEvent {

    /**
     * 来源
     */
    private String entrance;

    /**
     * 入口
     */
    private String entryType;

    /**
     * 是否成功
     */
    private boolean isSuccess;

    /**
     * 失败原因
     */
    private String failReason;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 内购项的编号
     */
    private String productId;

    /**
     * Sent as a JSON number under pay_time, and 0.0 unless setPayTime is called.
     */
    private double payTime;

    /**
     * 付费渠道
     */
    private String method;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * Sent as sku without being matched to productId; each is dropped only when null.
     */
    private String sku;

    private String pageId;

    private String adId;

    private String adType;

    private String componentGroupId;

    private String componentVersion;

    private String componentGroupVersion;

    /**
     * JSON text stored as a String and sent as a string value, not as a nested object. compApiJson
     * is handled the same way.
     */
    private String abJson;

    /**
     * 模块位置
     */
    private String modulePosition;

    /**
     * component配置的元素Id
     */
    private String compElementId;

    private String compApiJson;

    /**
     * 进入支付入口点
     */
    private String entryPoint;

    /**
     * Always put as resource_id_list, so "" is sent as an empty string and only null leaves the
     * key out.
     */
    private String resourceIdList;

    /**
     * This key is optional: null or "" keeps tag_resource_list out of the event.
     */
    private String tagResourceList;

    public String getAbJson() {
        return abJson;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public String getCompApiJson() {
        return compApiJson;
    }

    public String getCompElementId() {
        return compElementId;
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

    public String getEntrance() {
        return entrance;
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    public String getEntryType() {
        return entryType;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getMethod() {
        return method;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPageId() {
        return pageId;
    }

    public double getPayTime() {
        return payTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getResourceIdList() {
        return resourceIdList;
    }

    public String getSku() {
        return sku;
    }

    public String getTagResourceList() {
        return tagResourceList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAbJson(String abJson) {
        this.abJson = abJson;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCompApiJson(String compApiJson) {
        this.compApiJson = compApiJson;
    }

    public void setCompElementId(String compElementId) {
        this.compElementId = compElementId;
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

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPayTime(double payTime) {
        this.payTime = payTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResourceIdList(String resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTagResourceList(String tagResourceList) {
        this.tagResourceList = tagResourceList;
    }

    /**
     * A new JSONObject is built on every call, so one instance can be updated and tracked again.
     * Sending is the last step in the try, so any JSONException means nothing is sent, and the
     * catch only prints the stack trace.
     */
    public static void trackEvent(@NonNull PremPayResultEvent premPayResultEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance", premPayResultEvent.getEntrance());
            properties.put("entry_type", premPayResultEvent.getEntryType());
            // is_success and fail_reason are independent, so a failReason set earlier is still
            // sent after a success.
            properties.put("is_success", premPayResultEvent.isSuccess());
            properties.put("fail_reason", premPayResultEvent.getFailReason());
            properties.put("product_name", premPayResultEvent.getProductName());
            properties.put("product_id", premPayResultEvent.getProductId());
            // A NaN or infinite payTime, for example 1.0/0.0, makes put throw. That drops the
            // whole event before it reaches SensorsClient.
            properties.put("pay_time", premPayResultEvent.getPayTime());
            properties.put("method", premPayResultEvent.getMethod());
            properties.put("order_no", premPayResultEvent.getOrderNo());
            properties.put("sku", premPayResultEvent.getSku());
            properties.put("page_id", premPayResultEvent.getPageId());
            properties.put("ad_id", premPayResultEvent.getAdId());
            properties.put("ad_type", premPayResultEvent.getAdType());
            properties.put("component_group_id", premPayResultEvent.getComponentGroupId());
            properties.put("component_version", premPayResultEvent.getComponentVersion());
            properties.put("component_group_version", premPayResultEvent.getComponentGroupVersion());
            properties.put("ab_json", premPayResultEvent.getAbJson());
            properties.put("module_position", premPayResultEvent.getModulePosition());
            properties.put("comp_element_id", premPayResultEvent.getCompElementId());
            properties.put("comp_api_json", premPayResultEvent.getCompApiJson());
            properties.put("resource_id_list", premPayResultEvent.getResourceIdList());
            // Unlike PayResultEvent, the optional tag_resource_list is put before entry_point. The
            // same keys result either way, since each key is written once.
            if (!TextUtils.isEmpty(premPayResultEvent.getTagResourceList())) {
                properties.put("tag_resource_list", premPayResultEvent.getTagResourceList());
            }
            properties.put("entry_point", premPayResultEvent.getEntryPoint());
            SensorsClient.trackEvent("PremPayResult", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
