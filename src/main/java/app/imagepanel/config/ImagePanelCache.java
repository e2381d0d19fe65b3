/*
 * Typed access to the single preferences store named ImagePanelSP: read and write go straight
 * through SpUtils, and createEntry binds a key and default to a Preference on the same store.
 */
package app.imagepanel.config;

import prefs.Preference;

import com.landarix.basiclib.util.SpUtils;

public class ImagePanelCache {

    public static final String PREFS_NAME = "ImagePanelSP";

    public static final String DRAFT_KEY = "line_draft_cache";

    /**
     * A distinct key, so it keeps its own entry beside DRAFT_KEY.
     */
    public static final String DRAFT_KEY_V21 = "line_draft_cache_021";

    //==============================================================================================//

    public static <T> Preference<T> createEntry(String key, T defValue) {
        return new Preference<>(PREFS_NAME, key, defValue);
    }

    public static <T> T read(String key, T defValue) {
        return SpUtils.get(PREFS_NAME, key, defValue);
    }

    public static <T> void write(String key, T value) {
        SpUtils.put(PREFS_NAME, key, value);
    }
}
