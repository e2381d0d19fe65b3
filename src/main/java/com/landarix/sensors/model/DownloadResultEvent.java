/*
 * Reports a DownloadResult event describing one download request: its function type, outcome,
 * resource types and ids, filter names, origin, recall source, request id and tag resources.
 * Callers set the fields, then call trackEvent. trackEvent copies all nine values into a new
 * JSONObject and passes it to SensorsClient.trackEvent under the event name DownloadResult. The
 * three List fields are handed to JSONObject as List objects, while tag_resource_list is already
 * held as a single String.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResultEvent {

    private List<String> filterName;               //filter_name
    private String from;             //from
    private String funcType;              //func_type
    private String recallSource;          //recall_source
    private String requestId;             //request_id
    private List<String> resourceIds;              //resource_id_list
    private List<String> resourceTypes;            //resource_type_list
    /**
     * Unlike the List fields, this one is a plain String even though its key ends in _list.
     */
    private String tagResourceList;       //tag_resource_list
    /**
     * Primitive, so is_success is always present and is false when setSuccess was never called.
     */
    private boolean isSuccess;

    public static void trackEvent(@NonNull DownloadResultEvent event) {

        try {
            // Android's org.json drops a key whose value is null, so unset String and List fields
            // are left out rather than sent as null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("func_type", event.getFuncType());
            jsonObject.put("is_success", event.isSuccess());
            jsonObject.put("resource_type_list", event.getResourceTypes());
            jsonObject.put("resource_id_list", event.getResourceIds());
            jsonObject.put("filter_name", event.getFilterName());
            jsonObject.put("from", event.getFrom());
            jsonObject.put("recall_source", event.getRecallSource());
            jsonObject.put("request_id", event.getRequestId());
            jsonObject.put("tag_resource_list", event.getTagResourceList());

            // Any JSONException raised by the puts above skips this call, so no partial event is
            // sent.
            SensorsClient.trackEvent("DownloadResult", jsonObject);
        } catch (JSONException e) {
        }
    }

    public List<String> getFilterName() {
        return filterName;
    }

    public String getFrom() {
        return from;
    }

    public String getFuncType() {
        return funcType;
    }

    public String getRecallSource() {
        return recallSource;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public String getTagResourceList() {
        return tagResourceList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFilterName(List<String> filterName) {
        this.filterName = filterName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setRecallSource(String recallSource) {
        this.recallSource = recallSource;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setResourceTypes(List<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTagResourceList(String tagResourceList) {
        this.tagResourceList = tagResourceList;
    }
}
