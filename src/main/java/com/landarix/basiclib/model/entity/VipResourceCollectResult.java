/*
 * Collects resource ids, entry points and tag resources into public lists. It turns the tag
 * resources into a JSONArray string of objects with type, tag_id and resource_id keys.
 */
package com.landarix.basiclib.model.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipResourceCollectResult {
    public final ArrayList<String> resourceIds = new ArrayList<>();
    public final ArrayList<String> entryPoints = new ArrayList<>();
    public final ArrayList<TagResourceEntity> tagResources = new ArrayList<>();

    /**
     * The list must not be null, because the LinkedHashSet constructor rejects null. The result is
     * a new list that keeps first occurrences in order.
     */
    public static ArrayList<String> distinctEntryPoints(List<String> entryPointList) {
        // 有序去重：a,b,a,b → a,b
        return new ArrayList<>(new LinkedHashSet<>(entryPointList));
    }

    /**
     * The two arguments are checked separately, so an empty id still lets the tag resource be
     * added. The two lists therefore need not line up by index.
     */
    public void add(String resourceId, TagResourceEntity tagResource) {
        if (!TextUtils.isEmpty(resourceId)) {
            resourceIds.add(resourceId);
        }
        if (tagResource != null) {
            tagResources.add(tagResource);
        }
    }

    /**
     * entryPoints is not considered.
     */
    public boolean isEmpty() {
        return resourceIds.isEmpty() && tagResources.isEmpty();
    }

    public String toTagResourceListJson() {
        if (tagResources.isEmpty()) return "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (TagResourceEntity entity : tagResources) {
                // Entries missing a type or id are dropped. If every entry is dropped, or building
                // the JSON throws, the result is an empty string, as it is for an empty list.
                if (entity == null || TextUtils.isEmpty(entity.type) || TextUtils.isEmpty(entity.id)) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("type", entity.type);
                if (!TextUtils.isEmpty(entity.groupId)) {
                    object.put("tag_id", entity.groupId);
                }
                object.put("resource_id", entity.id);
                jsonArray.put(object);
            }
            return jsonArray.length() > 0 ? jsonArray.toString() : "";
        } catch (Exception e) {
            // ignore
        }
        return "";
    }
}
