/*
 * Reads and writes values in the shared-preferences file named by SP, either through a Preference
 * object bound to one key and default, or directly through SpUtils.
 */
package app.label;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

public class LabelPrefs {

    public static final String SP = "Label";

    public static final String K_LAST_WIDTH_P3100 = "lastWidthP3100";
    public static final String K_LAST_WIDTH_M02S = "lastWidthM02S";
    public static final String K_GUIDE_LIST_MODE = "guideListMode";

    /**
     * Returns a new Preference bound to the "Label" file, this key and this default.
     */
    public static <T> Preference<T> cacheOf(String key, T def) {
        return new Preference<>(SP, key, def);
    }

    public static <T> T getValue(String key, T def) {
        return SpUtils.get(SP, key, def);
    }

    public static <T> void putValue(String key, T value) {
        SpUtils.put(SP, key, value);
    }
}
