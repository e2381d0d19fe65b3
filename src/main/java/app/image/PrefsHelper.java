/*
 * Reads and writes keyed values through SpUtils, always passing the store name SP_NAME so every
 * caller shares one store.
 */
package app.image;

import com.landarix.basiclib.util.SpUtils;

public class PrefsHelper {

    public static final String SP_NAME = "BasicResSP";
    public static final String LAST_CODE_KEY = "last_code";

    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(SP_NAME, key, defaultValue);
    }

    public static <T> void putValue(String key, T value) {
        SpUtils.put(SP_NAME, key, value);
    }

}
