/*
 * Holds one element-display analytics event as nullable fields, each serialized by Gson under the
 * snake_case key in its SerializedName annotation. Callers fill the fields directly or through
 * buildResourceDisplayEvent, then call track, which passes the object itself to SensorsClient
 * under the event name "AppElementDisplay". toExposureProperties gives the same data as a
 * JSONObject keyed by those annotation names, for code that needs properties rather than the typed
 * object.
 */
package com.landarix.sensors.model

import com.google.gson.annotations.SerializedName
import com.landarix.basiclib.util.GsonUtils
import com.landarix.sensors.SensorsClient
import org.json.JSONObject

class AppElementDisplayEvent {

    @SerializedName("page_code")
    var pageCode: String? = null

    @SerializedName("page_id")
    var pageId: String? = null

    @SerializedName("page_no")
    var pageNo: String? = null

    @SerializedName("page_name")
    var pageName: String? = null

    @SerializedName("page_title")
    var pageTitle: String? = null

    @SerializedName("column")
    var column: Int? = null

    @SerializedName("row")
    var row: Int? = null

    @SerializedName("tag_id")
    var tagId: String? = null

    @SerializedName("tag_name")
    var tagName: String? = null

    @SerializedName("tag_position")
    var tagPosition: Int? = null

    @SerializedName("element_type")
    var elementType: String? = null

    @SerializedName("element_id")
    var elementId: String? = null

    @SerializedName("element_name")
    var elementName: String? = null

    @SerializedName("element_title")
    var elementTitle: String? = null

    @SerializedName("element_sub_type")
    var elementSubType: String? = null

    @SerializedName("element_position")
    var elementPosition: Int? = null

    @SerializedName("first_entry")
    var firstEntry: String? = null

    @SerializedName("second_entry")
    var secondEntry: String? = null

    @SerializedName("resource_id")
    var resourceId: String? = null

    @SerializedName("resource_name")
    var resourceName: String? = null

    @SerializedName("resource_type")
    var resourceType: String? = null

    @SerializedName("module_position")
    var modulePosition: String? = null

    @SerializedName("api_json")
    var apiJson: String? = null

    @SerializedName("app_json")
    var appJson: String? = null

    @SerializedName("comp_element_id")
    var compElementId: String? = null

    @SerializedName("comp_name")
    var componentName: String? = null

    @SerializedName("comp_api_json")
    var compApiJson: String? = null

    @SerializedName("component_version")
    var componentVersion: String? = null

    @SerializedName("component_group_id")
    var componentGroupId: String? = null

    @SerializedName("component_group_version")
    var componentGroupVersion: String? = null

    @SerializedName("sku")
    var sku: String? = null

    /**
     * Unlike every other field, this one defaults to -1L instead of null, so an event whose
     * component id is never assigned still carries -1.
     */
    @SerializedName("comp_id")
    var componentId: Long? = -1L

    @SerializedName("tatoo_graphic_component_id")
    var tattoGraphicComponentId: String? = null

    @SerializedName("tatoo_graphic_element_id")
    var tattooGraphicElementId: String? = null

    @SerializedName("tatoo_graphic_page_id")
    var tattooGraphicPageId: String? = null

    /**
     * The whole object goes to SensorsClient as the event payload, so whatever fields are set at
     * the moment of the call are what get reported.
     */
    fun track() {
        SensorsClient.trackEventWithObject("AppElementDisplay", this)
    }

    companion object {
        /** Serializes the event to a JSONObject; returns null if conversion fails. */
        @JvmStatic
        fun toExposureProperties(event: AppElementDisplayEvent): JSONObject? {
            // Declared outside the try so the method can still return null when conversion fails.
            var jsonObject: JSONObject? = null
            try {
                // Serializing with Gson and then parsing the string with org.json makes the
                // JSONObject keys the SerializedName names, not the Kotlin property names. Any
                // exception from either step is swallowed.
                jsonObject = JSONObject(GsonUtils.gson.toJson(event))
            } catch (e: Exception) {
            }
            return jsonObject
        }

        @JvmStatic
        fun buildResourceDisplayEvent(
            resourceType: String,
            resourceId: String?,
            resourceName: String?,
            tagId: String?,
            tagName: String?
        ): AppElementDisplayEvent {
            // Only the five resource and tag fields are set. Every other field keeps its default:
            // null, or -1L for componentId.
            val event = AppElementDisplayEvent()
            event.resourceType = resourceType
            event.resourceId = resourceId
            event.resourceName = resourceName
            event.tagId = tagId
            event.tagName = tagName
            return event
        }
    }
}
