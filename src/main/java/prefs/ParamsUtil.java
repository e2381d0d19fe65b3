package prefs;

import com.landarix.basiclib.util.SpUtils;

/**
 * The smart scan's saved settings, in the "MellaTor" preference group its view models read with SpUtils.getInt.
 */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static void putInt(String key, int value) {
        SpUtils.put("MellaTor", key, value);
    }
}
