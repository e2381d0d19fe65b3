/*
 * Names the Typeface preference file and its keys, and gives two ways to use them: Preference
 * objects bound to PREF_NAME, and static helpers that read and write through SpUtils. Every method
 * targets the same file, so a value written by writeTypeface is read back under the same key by
 * readTypeface or readTypefaceOr. Separate key groups keep default, tattoo and wide-note
 * selections apart.
 */
package typeface;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

/**
 * 字体配置相关的 SharedPreferences 键。
 *
 * <p>读写统一走 {@link SpUtils}。
 */
public class TypefacePrefs {

    public static final String PREF_NAME = "Typeface";

    /**
     * All keys share one file, so each group needs its own key name or it overwrites another
     * group's value.
     */
    public static final String selectedId = "selectedId";
    public static final String vipSelectedId = "vipSelectedId";
    public static final String lastIsVip = "lastIsVip";
    public static final String selectedDefaultText = "SELECTED_DEFAULT_TEXT";
    public static final String typefaceInfoList = "NOTE_TYPEFACE_INFO_LIST";

    public static final String tattooSelectedId = "tattoo_selectedId";
    public static final String tattooVipSelectedId = "tattooVipSelectedId";
    public static final String tattooLastIsVip = "tattooLastIsVip";

    public static final String wideNoteVipSelectedId = "wideNoteVipSelectedId";
    public static final String wideNoteLastIsVip = "wideNoteLastIsVip";
    public static final String wideNoteSelectedDefaultText = "wideNoteSelectedDefaultText";
    public static final String wideNoteTypefaceInfoList = "wideNoteTypefaceInfoList";

    /** 构造指向 {@link #PREF_NAME} 下 {@code key} 的 Preference。 */
    public static Preference<String> typefaceSpec(String key) {
        return new Preference<>(PREF_NAME, key, null);
    }

    /** 带默认值的 Preference。 */
    public static Preference<String> typefaceSpecWithDefault(String key, String defValue) {
        return new Preference<>(PREF_NAME, key, defValue);
    }

    /**
     * T is fixed by the caller's assignment, not checked against the type that was stored.
     */
    public static <T> T readTypeface(String key) {
        return SpUtils.get(PREF_NAME, key, null);
    }

    /**
     * defValue is passed to SpUtils unchanged, and SpUtils decides when it applies.
     */
    public static <T> T readTypefaceOr(String key, T defValue) {
        return SpUtils.get(PREF_NAME, key, defValue);
    }

    /**
     * Writes into PREF_NAME, the same file that both readers and the Preference factories use.
     */
    public static <T> void writeTypeface(String key, T value) {
        SpUtils.put(PREF_NAME, key, value);
    }
}
