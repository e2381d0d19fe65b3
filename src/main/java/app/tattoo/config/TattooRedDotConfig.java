/*
 * Reads and writes the tattoo screen's red-dot and first-entry flags in key-value storage, all
 * under the single MODULE_NAME namespace. The red-dot readers default to true, so a dot shows
 * until its mark method stores false. getConfigValue and putConfigValue pass the type of the
 * default or the value straight through to SpUtils. newConfigEntry wraps one key as a Preference
 * under the same namespace.
 */
package app.tattoo.config;

import prefs.Preference;

import com.landarix.basiclib.util.SpUtils;

/**
 * 纹身主界面二级页面配置项
 */
public class TattooRedDotConfig {

    /**
     * Namespace used by every SpUtils call and Preference in this class. Changing it stops all
     * previously stored flags from being read.
     */
    public static final String MODULE_NAME = "WelteNoMCSecondary";

    public static final String CUTOFF_20260531 = "2026-05-31 23:59:59";

    public static final String STICKER_EDIT_ENTER_KEY = "Tattoo_Sticker_Edit_Red_Dot_Enter_v2";
    public static final String LINE_DRAFT_SHARED_KEY = "Tattoo_Line_Draft_Sticker_Edit_Red_Dot_Shared";
    public static final String TYPEFACE_FIRST_ENTER_KEY = "Tattoo Typeface First Enter";
    public static final String RED_DOT_ENTER_KEY = "Tattoo_RED_DOT_Enter";
    public static final String AI_GENERATE_FIRST_ENTER_KEY = "Tattoo AI Generate First Enter";
    public static final String CUTOFF_20260419 = "2026-04-19 23:59:59";
    public static final String MATTING_FIRST_ENTER_KEY = "Tattoo IntelliJ Matting First Enter";
    public static final String CUTOFF_20241231 = "2024-12-31 23:59:59";
    public static final String CUTOFF_20250131 = "2025-01-31 23:59:59";
    public static final String CUTOFF_20250531 = "2025-05-31 23:59:59";

    /**
     * 读取贴纸编辑入口红点状态，默认为 true
     */
    public static boolean isStickerEditEntered() {
        return getConfigValue(STICKER_EDIT_ENTER_KEY, true);
    }

    /**
     * 将贴纸编辑入口红点状态置为 false
     */
    public static void markStickerEditEntered() {
        putConfigValue(STICKER_EDIT_ENTER_KEY, false);
    }

    /**
     * 读取线稿贴纸编辑分享红点状态，默认为 true
     */
    public static boolean isLineDraftShared() {
        return getConfigValue(LINE_DRAFT_SHARED_KEY, true);
    }

    /**
     * 将线稿贴纸编辑分享红点状态置为 false
     */
    public static void markLineDraftShared() {
        putConfigValue(LINE_DRAFT_SHARED_KEY, false);
    }

    /**
     * T comes from defValue, so the stored value should have the same type as the default.
     */
    public static <T> T getConfigValue(String key, T defValue) {
        return SpUtils.get(MODULE_NAME, key, defValue);
    }

    public static <T> void putConfigValue(String key, T value) {
        SpUtils.put(MODULE_NAME, key, value);
    }

    public static <T> Preference<T> newConfigEntry(String key, T defValue) {
        return new Preference<>(MODULE_NAME, key, defValue);
    }
}
