/*
 * Gathers the Material module's preference access: every read, write and Preference entry goes
 * through the fixed module name "Material", so values land in that one store, and two constant
 * keys name the recent-list and search-history entries.
 */
package material2;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

public class MaterialStore {

    public static final String MODULE_NAME = "Material";
    public static final String RECENT_LIST_KEY = "tattooPanelMaterialRecentList";
    public static final String HISTORY_KEY = "materialSearchHistory";

    public static <T> Preference<T> createEntry(String key, T value) {
        return new Preference<>(MODULE_NAME, key, value);
    }

    public static <T> T get(String key, T defaultValue) {
        return SpUtils.get(MODULE_NAME, key, defaultValue);
    }

    public static <T> void put(String key, T value) {
        SpUtils.put(MODULE_NAME, key, value);
    }
}
