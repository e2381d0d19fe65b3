/*
 * Reads and writes preferences under the module name "Web". get and set go straight to SpUtils,
 * while preference wraps one key and its default in a Preference for the same module.
 */
package app.web.config;

import com.landarix.basiclib.util.SpUtils;
import prefs.Preference;

public class WebPrefs {

    public static final String MODULE_NAME = "Web";

    public static final String TEXT_ZOOM_KEY = "textZoom";

    public static <T> Preference<T> preference(String key, T defaultValue) {
        return new Preference<>(MODULE_NAME, key, defaultValue);
    }

    public static <T> T get(String key, T defaultValue) {
        return SpUtils.get(MODULE_NAME, key, defaultValue);
    }

    public static <T> void set(String key, T value) {
        SpUtils.put(MODULE_NAME, key, value);
    }
}
