package singleNameAlt;

import com.landarix.basiclib.util.SpUtils;

/** The collection store ("CollectionSP") that the connect and print log managers read their saved logs from. */
public final class LogStore {
    private LogStore() {
    }

    /** Null clears the key. */
    public static void save(String key, String json) {
        if (json == null) {
            SpUtils.remove("CollectionSP", key);
        } else {
            SpUtils.put("CollectionSP", key, json);
        }
    }
}
