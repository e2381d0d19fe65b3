/*
 * Reports a click inside a resource list as the "ResourceListClick" event. A caller sets the five
 * string fields and calls the static trackEvent, which copies them into a new JSONObject and sends
 * it through SensorsClient. A field left null is dropped from the properties by org.json rather
 * than sent as null.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListClickEvent {
    private String elementContent;
    private String elementType;
    private String moduleName;
    /**
     * A String here, unlike the int position in the other resource events, so it is sent as a JSON
     * string.
     */
    private String position;
    private String tabName;

    public static void trackEvent(@NonNull ResourceListClickEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("module_name", event.getModuleName());
            jsonObject.put("tab_name", event.getTabName());
            jsonObject.put("position", event.getPosition());
            // These two keys carry a "$" prefix while the others do not; both names are sent
            // exactly as written.
            jsonObject.put("$element_type", event.getElementType());
            jsonObject.put("$element_content", event.getElementContent());

            // Sent only if every put succeeded.
            SensorsClient.trackEvent("ResourceListClick", jsonObject);
        } catch (JSONException e) {
            // A JSONException only prints its stack trace, so the event is dropped with no signal
            // to the caller.
            e.printStackTrace();
        }
    }

    public String getElementContent() {
        return elementContent;
    }

    public String getElementType() {
        return elementType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPosition() {
        return position;
    }

    public String getTabName() {
        return tabName;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
