/*
 * Maps a fixed set of language codes to Locale objects and applies the chosen one to a Context's
 * resources. The code comes from preference file "Config", key "languageCode". When nothing is
 * stored, it is derived from currentLocale, which initFromSystem or updateFromConfig must set
 * first. buildConfiguration turns the code into a Configuration, which applyLocale pushes into the
 * existing Resources and wrapContext uses to create a new Context.
 */
package com.landarix.basiclib.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.landarix.basiclib.util.SpUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 多语言管理类
 */
public class LocaleHelper {
    public static final String chineseSimplifiedCode = "zh-CN";
    public static final String chineseHongKongCode = "zh-HK";
    public static final String englishCode = "en";
    public static final String koreanCode = "ko";
    public static final String japaneseCode = "ja";
    public static final String thaiCode = "th";
    public static final String frenchCode = "fr";
    public static final String germanCode = "de";
    public static final String spanishCode = "es";
    public static final String portugueseCode = "pt";
    public static final String italianCode = "it";
    public static final String polishCode = "pl";
    public static final String czechCode = "cs";
    public static final String turkishCode = "tr";
    public static final String indonesianCode = "in";
    public static final String russianCode = "ru";
    /**
     * Keys are the codes returned by getLanguageCode; a code not in this map makes getLocale
     * return null.
     */
    public final static Map<String, Locale> localeMap = new HashMap<>();
    public static Locale currentLocale;

    static {
        localeMap.put(chineseSimplifiedCode, Locale.SIMPLIFIED_CHINESE);
        localeMap.put(chineseHongKongCode, new Locale("zh", "HK"));
        localeMap.put(englishCode, Locale.US);
        localeMap.put(koreanCode, Locale.KOREA);
        localeMap.put(japaneseCode, Locale.JAPAN);
        // The country is the upper-cased language code, e.g. "th" gives th_TH; es, pt, pl and ru
        // follow the same pattern.
        localeMap.put(thaiCode, new Locale("th", "th".toUpperCase()));
        localeMap.put(frenchCode, Locale.FRANCE);
        localeMap.put(germanCode, Locale.GERMANY);
        localeMap.put(spanishCode, new Locale("es", "es".toUpperCase()));
        localeMap.put(portugueseCode, new Locale("pt", "pt".toUpperCase()));
        localeMap.put(italianCode, Locale.ITALY);
        localeMap.put(polishCode, new Locale("pl", "pl".toUpperCase()));
        localeMap.put(czechCode, new Locale("cs", "CZ"));
        localeMap.put(turkishCode, new Locale("tr", "TR"));
        localeMap.put(indonesianCode, new Locale("in", "ID"));
        localeMap.put(russianCode, new Locale("ru", "ru".toUpperCase()));
    }

    public static void applyLocale(Context context) {
        Configuration configuration = buildConfiguration(context);
        // A null configuration from buildConfiguration leaves the resources unchanged.
        if (configuration != null) {
            Resources resources = context.getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static Configuration buildConfiguration(Context context) {
        try {
            Locale locale = getLocale();
            Resources resources = context.getResources();
            // This is the Resources' own Configuration object, so setLocale and setLocales change
            // it in place before it is returned.
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);// 使用setLocale(locale)进行配置
            LocaleList localeList = new LocaleList(locale);
            // setLocales with a one-entry list replaces the whole locale list, so resource lookup
            // sees only this locale.
            configuration.setLocales(localeList);// 使用setLocales(localeList)进行配置
            return configuration;
        } catch (IncompatibleClassChangeError ignored) {
        }
        // Reached only after IncompatibleClassChangeError was caught; callers then keep the
        // current configuration.
        return null;
    }

    public static Context wrapContext(Context context) {
        Configuration configuration = buildConfiguration(context);
        if (configuration != null) {
            // Returns a Context whose resources use the built configuration; on null the original
            // Context is returned.
            return context.createConfigurationContext(configuration);
        }
        return context;
    }


    /**
     * 获取当前所选语言编码
     *
     * @return String   所选语言编码
     * zh-CN 简体中文
     * zh-HK 繁体中文(香港)
     * en 英语
     * ko 韩语
     * ja 日语
     * th 泰语
     * fr 法语
     * de 德语
     * es 西班牙语
     * pt 葡萄牙语
     * it 意大利语
     * pl 波兰语
     * cs 捷克语
     * tr 土耳其语
     * in 印尼语
     * ru 俄语
     */
    public static String getLanguageCode() {
        // A stored code takes priority over the system locale, even if it is not a key of
        // localeMap.
        String languageCode = SpUtils.getString("Config", "languageCode", null);
        if (languageCode == null) {
            // currentLocale must be non-null here; if neither initFromSystem nor updateFromConfig
            // has run, this dereference throws NullPointerException.
            if (currentLocale.getLanguage().equals("zh")) {
                // zh_CN without the Hant script maps to zh-CN; every other Chinese variant, such
                // as zh_TW, bare zh or zh-Hant-CN, maps to zh-HK.
                if (currentLocale.getCountry().equals("CN") && !"hant".equalsIgnoreCase(currentLocale.getScript())) {
                    languageCode = chineseSimplifiedCode;
                } else {
                    languageCode = chineseHongKongCode;
                }
            } else if (localeMap.containsKey(currentLocale.getLanguage())) {
                languageCode = currentLocale.getLanguage();
            } else {
                languageCode = englishCode;
            }
        }
        return languageCode;
    }

    /**
     * 获取当前所选语言Locale对象
     */
    public static Locale getLocale() {
        return localeMap.get(getLanguageCode());
    }

    /**
     * 初始化语言初始化
     */
    public static void initFromSystem() {
        // 获取系统默认语言
        currentLocale = LocaleList.getDefault().get(0);
    }

    /**
     * 根据新配置更新系统语言
     */
    public static void updateFromConfig(Configuration newConfig) {
        // Only the first locale of the new configuration is kept.
        currentLocale = newConfig.getLocales().get(0);
    }

}
