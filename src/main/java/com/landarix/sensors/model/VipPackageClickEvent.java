/*
 * Collects the fields of a VIP package click and sends them as the VipPackageClick event. Callers
 * set the values, then call the static trackEvent, which maps each field to a snake_case key in a
 * new JSONObject and passes it to SensorsClient. All fields are plain Strings and are sent as
 * given, with no checks.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPackageClickEvent {
    private String abJson;
    private String entrance;
    private String entryType;
    private String productId;
    private String productName;
    private String resourceIdList;
    private String tagResourceList;

    public static void trackEvent(@NonNull VipPackageClickEvent event) {
        try {
            JSONObject properties = new JSONObject();
            // These puts are unconditional: a null value leaves its key out, while an empty string
            // is sent as an empty value.
            properties.put("entrance", event.getEntrance());
            properties.put("entry_type", event.getEntryType());
            properties.put("product_name", event.getProductName());
            properties.put("product_id", event.getProductId());
            properties.put("resource_id_list", event.getResourceIdList());
            // TextUtils.isEmpty is true for null and for length 0, so tag_resource_list is left
            // out in both cases; unlike resource_id_list above, an empty string here is not sent.
            if (!TextUtils.isEmpty(event.getTagResourceList())) {
                properties.put("tag_resource_list", event.getTagResourceList());
            }
            // ab_json is put as a String and not parsed, so any JSON it holds is sent as text
            // rather than as a nested object.
            properties.put("ab_json", event.getAbJson());

            SensorsClient.trackEvent("VipPackageClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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
}
