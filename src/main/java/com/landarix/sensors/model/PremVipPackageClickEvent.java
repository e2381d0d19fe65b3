/*
 * Describes a click on a premium package offer and sends it with the static trackEvent under the
 * event name PremVipPackageClick. Setters fill the entrance, entry type, product, resource lists
 * and an A/B JSON string. trackEvent reads them at call time into a new JSONObject, so the setters
 * must run first.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class PremVipPackageClickEvent {

    /**
     * 来源，界面
     */
    private String entrance;

    /**
     * 入口，具体点
     */
    private String entryType;

    /**
     * 商品Id
     */
    private String productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 资源id列表
     */
    private String resourceIdList;

    /**
     * Optional: written as tag_resource_list only when non-empty, unlike resourceIdList, which is
     * always put.
     */
    private String tagResourceList;

    /**
     * JSON text kept as a String and sent as a string value under ab_json, not parsed into an
     * object.
     */
    private String abJson;

    public String getAbJson() {
        return abJson;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getEntryType() {
        return entryType;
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

    public String getTagResourceList() {
        return tagResourceList;
    }

    public void setAbJson(String abJson) {
        this.abJson = abJson;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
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

    public void setTagResourceList(String tagResourceList) {
        this.tagResourceList = tagResourceList;
    }

    /**
     * A null string drops its key, and an empty one is sent as "", except for tagResourceList. A
     * JSONException prints its trace and skips the send.
     */
    public static void trackEvent(@NonNull PremVipPackageClickEvent premVipPackageClickEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance", premVipPackageClickEvent.getEntrance());
            properties.put("entry_type", premVipPackageClickEvent.getEntryType());
            properties.put("product_name", premVipPackageClickEvent.getProductName());
            properties.put("product_id", premVipPackageClickEvent.getProductId());
            properties.put("resource_id_list", premVipPackageClickEvent.getResourceIdList());
            // e.g. an empty tagResourceList leaves the key out, while a resourceIdList of "" is
            // still sent as an empty string.
            if (!TextUtils.isEmpty(premVipPackageClickEvent.getTagResourceList())) {
                properties.put("tag_resource_list", premVipPackageClickEvent.getTagResourceList());
            }
            properties.put("ab_json", premVipPackageClickEvent.getAbJson());
            SensorsClient.trackEvent("PremVipPackageClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
