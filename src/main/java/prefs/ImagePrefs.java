package prefs;

import com.landarix.basiclib.util.SpUtils;

/** The image part's settings file ("Image"), which its screens also read through SpUtils. */
public final class ImagePrefs {

    private ImagePrefs() {}

    public static void put(String key, Object value) {
        SpUtils.put("Image", key, value);
    }
}
