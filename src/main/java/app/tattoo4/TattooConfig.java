/*
 * Names the preference keys and deadline strings used by tattoo features. It reads and writes
 * values in the single preference store named by SP_NAME through SpUtils.
 */
package app.tattoo4;

import com.landarix.basiclib.util.SpUtils;

public class TattooConfig {
    public static final String SP_NAME = "TattooSP";
    /**
     * The stored key text must stay as written, since changing it would lose values already saved
     * under the old key.
     */
    public static final String LINE_DRAFT_STRENGTH_PROGRESS = "lienDraftStrengthSBProgress";
    public static final String LINE_DRAFT_APPLY_ALL = "lineDraftApplyAll";
    public static final String FIRST_TATTOO_PREVIEW = "firstTattooPreview";
    /**
     * Deadlines are kept as yyyy-MM-dd HH:mm:ss text, set to the last second of the day.
     */
    public static final String FIRST_DEADLINE = "2025-08-26 23:59:59";
    public static final String SECOND_DEADLINE = "2026-03-05 23:59:59";
    public static final String IMAGE_TO_IMAGE_FIRST_ENTER = "TattooImageToImageFirstEnter";
    public static final String EXTRACT_FIRST_ENTER = "ExtractFirstEnter";
    public static final String VOICE_TO_STICKER_ENTER = "tattooVoiceToStickerEnter";
    public static final String MULTI_IMAGE_TO_IMAGE_ENTER = "tattooMultiImageToImageEnter";
    public static final String DECAL_MULTI_IMAGE_TO_IMAGE_ENTER = "decalMultiImageToImageEnter";
    public static final String EDIT_NEW_FUNCTION_LINE_DRAFT_04 = "Tattoo_Edit_New_Function_LINE_DRAFT_04";

    public static final String DEADLINE_01 = "2026-01-15 23:59:59";
    public static final String DEADLINE_02 = "2026-02-16 23:59:59";
    public static final String DEADLINE_03 = "2026-05-31 23:59:59";
    public static final String DEADLINE_04 = "2026-05-31 23:59:59";

    public static final String MATTE_MANUAL = "Matte Manual";

    /**
     * The default's type sets the returned type, and every key is read from the TattooSP store.
     */
    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(SP_NAME, key, defaultValue);
    }

    /**
     * Writes under SP_NAME as well, so getValue with the same key finds the stored value.
     */
    public static <T> void putValue(String key, T value) {
        SpUtils.put(SP_NAME, key, value);
    }
}
