package mellator;

import com.landarix.basiclib.util.SpUtils;

/**
 * The smart scan's saved flags, in the "MellaTor" preference group its screens read with SpUtils.get.
 */
public final class MellaTorPrefs {
    private MellaTorPrefs() {
    }

    public static void put(String key, Object value) {
        SpUtils.put("MellaTor", key, value);
    }
}
