/*
 * Collects the properties of one premium-member popup view as settable string fields and sends
 * them as a single "PremVipView" analytics event through SensorsClient. A caller fills an instance
 * with the Lombok-generated setters, then passes it to the static trackEvent. trackEvent copies
 * each field into a new JSONObject under a snake_case key and hands that object to SensorsClient.
 * Most fields are always written, but the entry point, the resource lists, and the graphic and
 * tatoo graphic ids are written only when non-empty. trackEvent only reads the instance, so one
 * filled object can be reported more than once.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 至尊会员弹窗的view事件
 */
public class PremVipViewEvent {

    /**
     * 弹窗入口
     */
    @Getter
    @Setter
    private String entrance;

    /**
     * 弹窗方式
     */
    @Getter
    @Setter
    private String entryType;

    /**
     * 页面id
     */
    @Getter
    @Setter
    private String pageId;

    /**
     * 广告id
     */
    @Getter
    @Setter
    private String adId;

    /**
     * 广告类型
     */
    @Getter
    @Setter
    private String adType;

    /**
     * 组件组合id
     */
    @Getter
    @Setter
    private String componentGroupId;

    /**
     * 弹窗入口位置
     */
    @Getter
    @Setter
    private String entryPoint;

    /**
     * 取值组件id，用逗号隔开(核心资源)
     */
    @Getter
    @Setter
    private String resourceIdList;
    /**
     * 取值组件id，用逗号隔开(tag核心资源)
     */
    @Getter
    @Setter
    private String tagResourceList;

    /**
     * 取值组件(页面id)
     */
    @Getter
    @Setter
    private String graphicPageId;

    /**
     * 取值组件(组件id)
     */
    @Getter
    @Setter
    private String graphicComponentId;

    /**
     * 取值组件(元素id)
     */
    @Getter
    @Setter
    private String graphicElementId;

    /**
     * 纹身取值组件(页面id)
     */
    @Getter
    @Setter
    private String tatooGraphicPageId;

    /**
     * 纹身取值组件(组件id)
     */
    @Getter
    @Setter
    private String tatooGraphicComponentId;

    /**
     * 纹身取值组件(元素id)
     */
    @Getter
    @Setter
    private String tatooGraphicElementId;

    /**
     * 组件模版版本
     */
    @Getter
    @Setter
    private String componentVersion;

    /**
     * 组件组合版本
     */
    @Getter
    @Setter
    private String componentGroupVersion;

    /**
     * AB实验Json
     */
    @Getter
    @Setter
    private String abJson;

    /**
     * 模块位置
     */
    @Getter
    @Setter
    private String modulePosition;

    /**
     * 组件元素id
     */
    @Getter
    @Setter
    private String compElementId;

    /**
     * 取值组件id的元素api数据
     */
    @Getter
    @Setter
    private String compApiJson;

    /**
     * Builds the properties in a fresh JSONObject on every call and sends them only after every
     * put has succeeded. If any put throws JSONException, the stack trace is printed and no event
     * is sent. With org.json, putting a null value removes the key, so an unset field that is
     * written without a guard simply has no key, while an empty string is kept as an empty value.
     */
    public static void trackEvent(@NonNull PremVipViewEvent event) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("entrance", event.getEntrance());
            obj.put("entry_type", event.getEntryType());
            obj.put("page_id", event.getPageId());
            obj.put("ad_id", event.getAdId());
            obj.put("ad_type", event.getAdType());

            // The guarded fields use TextUtils.isEmpty, which treats null and "" alike, so both
            // drop the key. For example, entryPoint "" gives no entry_point at all, whereas
            // entrance "" above is sent as "entrance": "" because that put has no guard.
            if (!TextUtils.isEmpty(event.getEntryPoint())) {
                obj.put("entry_point", event.getEntryPoint());
            }
            if (!TextUtils.isEmpty(event.getResourceIdList())) {
                obj.put("resource_id_list", event.getResourceIdList());
            }
            if (!TextUtils.isEmpty(event.getTagResourceList())) {
                obj.put("tag_resource_list", event.getTagResourceList());
            }
            if (!TextUtils.isEmpty(event.getGraphicPageId())) {
                obj.put("graphic_page_id", event.getGraphicPageId());
            }
            if (!TextUtils.isEmpty(event.getGraphicComponentId())) {
                obj.put("graphic_component_id", event.getGraphicComponentId());
            }
            if (!TextUtils.isEmpty(event.getGraphicElementId())) {
                obj.put("graphic_element_id", event.getGraphicElementId());
            }

            // The tatoo graphic ids follow the same rule as the graphic ids above under their own
            // tatoo_ prefixed keys, so both sets can appear in one event.
            if (!TextUtils.isEmpty(event.getTatooGraphicPageId())) {
                obj.put("tatoo_graphic_page_id", event.getTatooGraphicPageId());
            }
            if (!TextUtils.isEmpty(event.getTatooGraphicComponentId())) {
                obj.put("tatoo_graphic_component_id", event.getTatooGraphicComponentId());
            }
            if (!TextUtils.isEmpty(event.getTatooGraphicElementId())) {
                obj.put("tatoo_graphic_element_id", event.getTatooGraphicElementId());
            }

            // componentGroupId is declared among the earlier fields but is written here,
            // unguarded, with the other component properties.
            obj.put("component_group_id", event.getComponentGroupId());
            obj.put("component_version", event.getComponentVersion());
            obj.put("component_group_version", event.getComponentGroupVersion());
            obj.put("ab_json", event.getAbJson());
            obj.put("module_position", event.getModulePosition());

            obj.put("comp_element_id", event.getCompElementId());
            // comp_api_json is the last property written before the event is sent.
            obj.put("comp_api_json", event.getCompApiJson());
            SensorsClient.trackEvent("PremVipView", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
