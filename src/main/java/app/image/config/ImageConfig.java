/*
 * Holds the key names for one preference group and sends every read and write through that group.
 * Callers pick a key and a default and pass them to getValue, setValue or preference, and this
 * class adds PREF_GROUP before handing off to SpUtils or Preference. Nothing in the class reads or
 * writes any key by itself. The timestamp constants at the end are plain text.
 */
package app.image.config;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

public class ImageConfig {

    /**
     * Group name passed with every key; changing it points every accessor in this class at a
     * different group.
     */
    public static final String PREF_GROUP = "Image";

    public static final String UNIT_IS_MM = "unitIsMM";

    public static final String SPLICE_IMAGE_NEW = "spliceImageNew";
    public static final String CUTOUT_NEW = "aiCutoutNew";
    public static final String VTS_NEW = "aiVtsNew";
    public static final String CREATE_IMAGE_NEW = "aiCreateImageNew";

    public static final String FILTER_NEW = "aiFilterNew";
    public static final String FUSION_NEW = "aiFusionNew";
    public static final String CUE_WORD_NEW = "isCueWordNew";
    public static final String MULTI_GUIDE_STANDARD = "aiMutilGuideStandard";
    public static final String MULTI_GUIDE_011 = "aiMutilGuide011";
    public static final String MULTI_GUIDE_021 = "aiMutilGuide021";
    public static final String DRAW_GUIDE = "welnoTiaGuide";
    public static final String AI_DRAW_GUIDE_JSON_PATH = "WelnoTiaGuideJsonPath";
    public static final String TATTOO_GUIDE = "aiTattooGuide";
    public static final String AI_TATTOO_GUIDE_JSON = "AITattooGuideJson";
    public static final String SMART_SCAN_NEW = "aiMellaTorNew";
    public static final String PRESCHOOL_MATERIALS_NEW = "preschoolMaterialsNew";

    public static final String TATTOO_CUT_ROW = "tattooCutRow";
    public static final String TATTOO_CUT_COLUMN = "tattooCutColumn";
    public static final String TATTOO_CUT_SELECTED = "tattooCutSelected";
    public static final String TATTOO_CUT_ROLL_PAPER_ROW = "tattooCutRollPaperRow";
    public static final String TATTOO_CUT_ROLL_PAPER_COLUMN = "tattooCutRollPaperColumn";
    public static final String TATTOO_CUT_ROLL_SELECTED = "tattooCutRollSelected";

    // 自定义切图数量
    public static final String TATTOO_CUSTOM_CUT_ROW = "tattooCustomCutRow";
    public static final String TATTOO_CUSTOM_CUT_COLUMN = "tattooCustomCutColumn";
    public static final String IS_CUSTOM_CUT_COUNT = "isCustomCutCount";

    public static final String IS_SERVICE_AGREEMENT = "isServiceAgreement";

    public static final String STICKER_VOICE_GENERATE_GUIDE = "stickerVoiceGenerateGuide";
    public static final String SMALL_STICKER_VOICE_GENERATE_GUIDE = "smallStickerVoiceGenerateGuide";
    public static final String SMALL_STICKER_PRINT_KEY = "key_small_sticker_print";
    public static final String SMALL_STICKER_JUMPED_TO_TIPS = "smallStickerJumpedToTips";

    /**
     * Timestamp texts in year-month-day hour:minute:second form, each at the last second of its
     * day; this class only declares them and never parses them.
     */
    public static final String DEADLINE_2026_05_31 = "2026-05-31 23:59:59";
    public static final String DEADLINE_2026_05_01 = "2026-05-01 23:59:59";
    public static final String DEADLINE_2026_11 = "2026-11-01 23:59:59";
    public static final String DEADLINE_2025_10 = "2025-10-01 23:59:59";
    public static final String DEADLINE_2025_03 = "2025-03-31 23:59:59";
    public static final String DEADLINE_2024_11 = "2024-11-01 23:59:59";

    /**
     * Wraps key and default in a Preference bound to this group. The default's type fixes T, so a
     * key should keep one type across all callers.
     */
    public static <T> Preference<T> preference(String key, T defaultValue) {
        return new Preference<>(PREF_GROUP, key, defaultValue);
    }

    /**
     * Reads key from this group through SpUtils, passing defaultValue along; the default's type
     * fixes the returned T.
     */
    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(PREF_GROUP, key, defaultValue);
    }

    /**
     * Writes value under key in this group; read it back with getValue using a default of the same
     * type.
     */
    public static <T> void setValue(String key, T value) {
        SpUtils.put(PREF_GROUP, key, value);
    }
}
