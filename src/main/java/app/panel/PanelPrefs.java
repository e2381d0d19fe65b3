/*
 * Holds the preference key names used by the image panel and reads or writes them through SpUtils.
 * All access goes to the single store named PREF_FILE_NAME, so these keys never mix with other
 * modules' files.
 */
package app.panel;

import com.landarix.basiclib.util.SpUtils;

/**
 * 面板模块的偏好
 */
public class PanelPrefs {

    /**
     * Key strings are stored values, so renaming one loses whatever was saved under the old
     * string.
     */
    public static final String RED_DOT_SHOWN_KEY = "lineDraftRedDotShowed_03";
    public static final String DATE_BASE_1 = "2026-06-01 00:00:00";

    public static final String APPLY_ALL_KEY = "lineDraftApplyAll";
    public static final String DATE_BASE_2 = "2026-06-01 00:00:00";

    public static final String RED_DOT_KEY = "SHOW_ADJUST_RED_DOT_03";
    public static final String DATE_BASE_3 = "2026-06-01 00:00:00";
    public static final String DATE_BASE_4 = "2026-06-01 00:00:00";
    public static final String EXQUISITE_NEW_KEY = "LINE_DRAFT_EXQUISITE_NEW";

    public static final String SKETCH_NEW_KEY = "LINE_DRAFT_SKETCH_NEW";

    public static final String INK_LINE_NEW_KEY = "LINE_DRAFT_INK_LINE_NEW";

    public static final String REALISTIC_NEW_KEY = "LINE_DRAFT_REALISTIC_NEW";

    public static final String SHEER_NEW_KEY = "LINE_DRAFT_SHEER_NEW";

    public static final String SMART_BETA_NEW_KEY = "LINE_DRAFT_SMART_BETA_NEW";

    public static final String PREF_FILE_NAME = "ImgPanelSP";

    /**
     * The default value's type parameter fixes the type of the returned value.
     */
    public static <T> T getPref(String key, T defaultValue) {
        return SpUtils.get(PREF_FILE_NAME, key, defaultValue);
    }

    /**
     * Writes under the same store that getPref reads.
     */
    public static <T> void putPref(String key, T value) {
        SpUtils.put(PREF_FILE_NAME, key, value);
    }
}
