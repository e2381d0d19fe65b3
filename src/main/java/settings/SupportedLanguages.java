/*
 * Holds one fixed list that pairs the string resource of each language's display name with its
 * LocaleHelper code. Nothing else runs here, so the list is built once, when the class is first
 * initialised.
 */
package settings;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.phomemo.R;
import com.landarix.setting.model.entity.Language;

import java.util.Arrays;
import java.util.List;

/**
 * The app languages a user can pick, with the string resource of each name; the codes are LocaleHelper's.
 */
public class SupportedLanguages {
    /**
     * Arrays.asList gives a fixed-size list backed by this array: set works, but add or remove
     * throws UnsupportedOperationException, so a new language means a new entry here. Items keep
     * the order written, sixteen in all, with English at index 0 and Russian at index 15.
     */
    public static final List<Language> languages = Arrays.asList(
            new Language(R.string.english, LocaleHelper.englishCode),
            new Language(R.string.chinese, LocaleHelper.chineseSimplifiedCode),
            new Language(R.string.traditional_chinese, LocaleHelper.chineseHongKongCode),
            new Language(R.string.korean, LocaleHelper.koreanCode),
            new Language(R.string.japanese, LocaleHelper.japaneseCode),
            new Language(R.string.thai, LocaleHelper.thaiCode),
            new Language(R.string.french, LocaleHelper.frenchCode),
            new Language(R.string.german, LocaleHelper.germanCode),
            new Language(R.string.spanish, LocaleHelper.spanishCode),
            new Language(R.string.portuguese, LocaleHelper.portugueseCode),
            new Language(R.string.italian, LocaleHelper.italianCode),
            new Language(R.string.polish, LocaleHelper.polishCode),
            new Language(R.string.czech, LocaleHelper.czechCode),
            new Language(R.string.turkish, LocaleHelper.turkishCode),
            new Language(R.string.indonesian, LocaleHelper.indonesianCode),
            new Language(R.string.russian, LocaleHelper.russianCode));
}
