/*
 * Serializes a list of PrintTagResourceItem to a JSONArray string. It returns null for a null or
 * empty list, when nothing is left to write, or when building the JSON throws.
 */
package com.landarix.basiclib.model.entity;

import java.util.List;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrintTagResourceListUtil {

    private PrintTagResourceListUtil() {
    }

    @Nullable
    public static String toJson(@Nullable List<PrintTagResourceItem> items) {
        if (items == null || items.isEmpty()) return null;
        try {
            JSONArray array = new JSONArray();
            for (PrintTagResourceItem item : items) {
                // Null items are skipped, and so are items whose toJsonObject returns null (those
                // with an empty type), so one bad entry does not fail the whole list.
                if (item == null) continue;
                JSONObject object = item.toJsonObject();
                if (object != null) {
                    array.put(object);
                }
            }
            return array.length() > 0 ? array.toString() : null;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

}
