package app.bootstrap;

import com.landarix.basiclib.util.SpUtils;

/** The app's own flags (bubbles shown, red points, "new" badges, first visit), kept in the "App" preferences the screens read them from. */
public final class AppStorageKeys {

    public static final String STORE = "App";

    private AppStorageKeys() {
    }

    public static void putCached(String key, Object value) {
        SpUtils.put(STORE, key, value);
    }
}
