/*
 * Gathers the properties of a VIP page view and reports them as the VipView event. Callers fill
 * the fields through the setters and then pass the object to the static trackEvent. That method
 * builds a new JSONObject, copies twelve fields in unconditionally and nine only when they are
 * non-empty, and hands the result to SensorsClient. All fields are Strings, so ids, versions and
 * positions are sent as text.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class VipViewEvent {
    /**
     * Held and sent as raw text, like compApiJson; trackEvent does not parse it into a nested
     * object.
     */
    private String abJson;
    private String adId;
    private String adType;
    private String compApiJson;
    private String compElementId;
    private String componentGroupId;
    /**
     * Component versions are Strings, so a value like 1.10 is sent exactly as written rather than
     * as a number that would read 1.1.
     */
    private String componentGroupVersion;
    private String componentVersion;
    private String entrance;
    private String entryPoint;
    private String entryType;
    /**
     * The three graphic ids and the three tatoo graphic ids are each optional in trackEvent, sent
     * under matching snake_case keys, with a tatoo_ prefix for the second group.
     */
    private String graphicComponentId;
    private String graphicElementId;
    private String graphicPageId;
    /**
     * A String, so module_position is sent as text, for example "3" rather than the number 3.
     */
    private String modulePosition;
    private String pageId;
    private String resourceIdList;
    private String tagResourceList;
    private String tatooGraphicComponentId;
    private String tatooGraphicElementId;
    private String tatooGraphicPageId;

    public static void trackEvent(@NonNull VipViewEvent event) {
        try {
            JSONObject properties = new JSONObject();
            // These five keys are always attempted; JSONObject.put removes the key for a null
            // value, so an unset field is absent, while an empty string is sent as "".
            properties.put("page_id", event.getPageId());
            properties.put("entrance", event.getEntrance());
            properties.put("entry_type", event.getEntryType());
            properties.put("ad_id", event.getAdId());
            properties.put("ad_type", event.getAdType());
            // From here on, nine fields are guarded by TextUtils.isEmpty, which is true for null
            // or length 0, so both an unset and an empty value leave the key out; for example,
            // entryPoint "" is dropped, while pageId "" above is sent.
            if (!TextUtils.isEmpty(event.getEntryPoint())) {
                properties.put("entry_point", event.getEntryPoint());
            }
            if (!TextUtils.isEmpty(event.getResourceIdList())) {
                properties.put("resource_id_list", event.getResourceIdList());
            }
            if (!TextUtils.isEmpty(event.getTagResourceList())) {
                properties.put("tag_resource_list", event.getTagResourceList());
            }
            // The graphic ids and their tatoo counterparts are checked one by one, so any subset
            // of the six can appear in the event.
            if (!TextUtils.isEmpty(event.getGraphicPageId())) {
                properties.put("graphic_page_id", event.getGraphicPageId());
            }
            if (!TextUtils.isEmpty(event.getGraphicComponentId())) {
                properties.put("graphic_component_id", event.getGraphicComponentId());
            }
            if (!TextUtils.isEmpty(event.getGraphicElementId())) {
                properties.put("graphic_element_id", event.getGraphicElementId());
            }
            if (!TextUtils.isEmpty(event.getTatooGraphicPageId())) {
                properties.put("tatoo_graphic_page_id", event.getTatooGraphicPageId());
            }
            if (!TextUtils.isEmpty(event.getTatooGraphicComponentId())) {
                properties.put("tatoo_graphic_component_id", event.getTatooGraphicComponentId());
            }
            if (!TextUtils.isEmpty(event.getTatooGraphicElementId())) {
                properties.put("tatoo_graphic_element_id", event.getTatooGraphicElementId());
            }
            // The remaining seven keys are unconditional again and follow the same null rule as
            // the first five.
            properties.put("component_group_id", event.getComponentGroupId());
            properties.put("component_version", event.getComponentVersion());
            properties.put("component_group_version", event.getComponentGroupVersion());
            properties.put("ab_json", event.getAbJson());
            properties.put("module_position", event.getModulePosition());
            properties.put("comp_element_id", event.getCompElementId());
            // compApiJson goes in as a String value, so JSON held in it arrives as quoted text,
            // not as a nested object.
            properties.put("comp_api_json", event.getCompApiJson());

            // Sent only if every put succeeded; a JSONException skips this call and is printed
            // with printStackTrace.
            SensorsClient.trackEvent("VipView", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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

    public String getGraphicComponentId() {
        return graphicComponentId;
    }

    public String getGraphicElementId() {
        return graphicElementId;
    }

    public String getGraphicPageId() {
        return graphicPageId;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public String getPageId() {
        return pageId;
    }

    public String getResourceIdList() {
        return resourceIdList;
    }

    public String getTagResourceList() {
        return tagResourceList;
    }

    public String getTatooGraphicComponentId() {
        return tatooGraphicComponentId;
    }

    public String getTatooGraphicElementId() {
        return tatooGraphicElementId;
    }

    public String getTatooGraphicPageId() {
        return tatooGraphicPageId;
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

    public void setGraphicComponentId(String graphicComponentId) {
        this.graphicComponentId = graphicComponentId;
    }

    public void setGraphicElementId(String graphicElementId) {
        this.graphicElementId = graphicElementId;
    }

    public void setGraphicPageId(String graphicPageId) {
        this.graphicPageId = graphicPageId;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setResourceIdList(String resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public void setTagResourceList(String tagResourceList) {
        this.tagResourceList = tagResourceList;
    }

    /**
     * Setters only store the value, with no trimming or validation, so whitespace-only text passes
     * the isEmpty checks and is sent.
     */
    public void setTatooGraphicComponentId(String tatooGraphicComponentId) {
        this.tatooGraphicComponentId = tatooGraphicComponentId;
    }

    public void setTatooGraphicElementId(String tatooGraphicElementId) {
        this.tatooGraphicElementId = tatooGraphicElementId;
    }

    public void setTatooGraphicPageId(String tatooGraphicPageId) {
        this.tatooGraphicPageId = tatooGraphicPageId;
    }
}
