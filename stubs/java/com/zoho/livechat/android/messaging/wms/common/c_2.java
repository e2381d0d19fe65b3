// Stand-in, under its shrunk name, for the live-chat SDK's JSON codec (vendor SDK core, not served): JSON text to
// Hashtable/ArrayList trees (i) and back (l), as the SDK keeps its cached channel.
package com.zoho.livechat.android.messaging.wms.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class c_2 {

    private c_2() {
    }

    /** The JSON text as Hashtables (objects), ArrayLists (arrays) and plain values; null when it isn't JSON. */
    public static Object i(String json) {
        if (json == null) return null;
        try {
            return tree(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object tree(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Hashtable<String, Object> table = new Hashtable<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = tree(o.get(key));
                if (v != null) table.put(key, v); // a Hashtable holds no nulls
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(tree(a.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** The tree as JSON text. */
    public static String l(Object tree) {
        return String.valueOf(json(tree));
    }

    private static Object json(Object value) {
        if (value instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                try {
                    o.put(String.valueOf(e.getKey()), json(e.getValue()));
                } catch (JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return o;
        }
        if (value instanceof List) {
            JSONArray a = new JSONArray();
            for (Object v : (List<?>) value) a.put(json(v));
            return a;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
