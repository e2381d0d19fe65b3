/*
 * Describes one resource entry for a print tag and turns it into a JSONObject with snake_case
 * keys, writing only the fields that are set.
 */
package com.landarix.basiclib.model.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintTagResourceItem {

    public String type;
    @Nullable
    public String id;
    @Nullable
    public String traceId;
    @Nullable
    public String tagId;
    /**
     * The -1 defaults mean unset; toJsonObject writes these three only when they are greater than
     * 0.
     */
    public int tagPosition = -1;
    public int row = -1;
    public int column = -1;

    /**
     * Unlike the int fields, these nullable Integers are written whenever they are non-null,
     * including 0.
     */
    @Nullable
    public Integer details;

    @Nullable
    public Integer thickness;
    @Nullable
    public String resourceId;
    @Nullable
    public String printContent;
    @Nullable
    public String fontSize;

    @Nullable
    public JSONObject toJsonObject() throws JSONException {
        // Without a type no object is built, and the caller gets null.
        if (TextUtils.isEmpty(type)) return null;
        JSONObject object = new JSONObject();
        object.put("type", type);
        if (!TextUtils.isEmpty(resourceId)) {
            object.put("resource_id", resourceId);
        }
        if (!TextUtils.isEmpty(id)) {
            object.put("id", id);
        }
        if (!TextUtils.isEmpty(traceId)) {
            object.put("trace_id", traceId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            object.put("tag_id", tagId);
        }
        // Example: type "text" and row 2, with the other fields left at their defaults, gives
        // {"type":"text","row":2}. A tagPosition of 0 would also be left out.
        if (tagPosition > 0) {
            object.put("tag_position", tagPosition);
        }
        if (row > 0) {
            object.put("row", row);
        }
        if (column > 0) {
            object.put("column", column);
        }
        if (details != null) {
            object.put("details", details);
        }
        if (thickness != null) {
            object.put("thickness", thickness);
        }
        if (!TextUtils.isEmpty(printContent)) {
            object.put("print_content", printContent);
        }
        if (!TextUtils.isEmpty(fontSize)) {
            object.put("font_size", fontSize);
        }
        return object;
    }

}
