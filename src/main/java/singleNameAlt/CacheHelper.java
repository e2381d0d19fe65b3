package singleNameAlt;

import com.landarix.basiclib.util.SpUtils;

/** The collection store ("CollectionSP") that keeps a satisfaction answer whose upload failed. */
public final class CacheHelper {
    private CacheHelper() {
    }

    public static void put(String key, String json) {
        SpUtils.put("CollectionSP", key, json);
    }
}
