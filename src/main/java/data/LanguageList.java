/*
 * Holds a fixed list of sixteen UI languages, each pairing the string resource for its display
 * name with a LocaleHelper language code. Readers see the entries in the order they are declared
 * below.
 */
package data;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.phomemo.R;
import com.landarix.setting.model.entity.Language;

import java.util.Arrays;
import java.util.List;

/** The UI languages the app offers (LocaleHelper's codes), each with its display name. */
public final class LanguageList {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set still replaces an entry in place. Every reader
     * shares this one static list.
     */
    public static final List<Language> languages = Arrays.asList(
            new Language(R.string.Key_English, LocaleHelper.englishCode),
            new Language(R.string.Key_Chinese, LocaleHelper.chineseSimplifiedCode),
            new Language(R.string.Key_TraditionalChinese, LocaleHelper.chineseHongKongCode),
            new Language(R.string.Key_Japanese, LocaleHelper.japaneseCode),
            new Language(R.string.Key_Korean, LocaleHelper.koreanCode),
            new Language(R.string.Key_Thai, LocaleHelper.thaiCode),
            new Language(R.string.Key_French, LocaleHelper.frenchCode),
            new Language(R.string.Key_German, LocaleHelper.germanCode),
            new Language(R.string.Key_Spanish, LocaleHelper.spanishCode),
            new Language(R.string.Key_Portuguese, LocaleHelper.portugueseCode),
            new Language(R.string.Key_Italiano, LocaleHelper.italianCode),
            new Language(R.string.Key_Polish, LocaleHelper.polishCode),
            new Language(R.string.Key_Czech, LocaleHelper.czechCode),
            new Language(R.string.Key_Turkish, LocaleHelper.turkishCode),
            new Language(R.string.Key_Indonesian, LocaleHelper.indonesianCode),
            new Language(R.string.Key_Russian, LocaleHelper.russianCode));

    /**
     * The private constructor allows no instances, so the class exists only to hold its static
     * list.
     */
    private LanguageList() {
    }
}
