package singleNameAlt;

import com.landarix.basiclib.util.SpUtils;

/** The collection logs' store: the "CollectionSP" preferences that the log managers read back (null removes the key). */
public class LogStore {
    public static void save(String key, String value) {
        SpUtils.putString("CollectionSP", key, value);
    }
}
