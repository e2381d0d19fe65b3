/*
 * Builds language tags from LocaleHelper for requests and analytics, and each method maps the
 * legacy Indonesian code "in" to "id".
 */
package com.landarix.basiclib.util;

import com.landarix.basiclib.manager.LocaleHelper;

public class LocaleUtils {
    public static String getLocaleTag() {
        String lang = LocaleHelper.getLocale().getLanguage();
        lang = lang.equals("in") ? "id" : lang;// 印尼语旧代码in转换为id
        String country = LocaleHelper.getLocale().getCountry();
        // With no country set the tag is the language alone, e.g.
        // fr.
        return country.isEmpty() ? lang : String.format("%s-%s", lang, country);
    }

    /** The app's language tag (getLocaleTag), under the name the analytics calls use. */
    public static String getLanguage() {
        return getLocaleTag();
    }

    public static String getLocaleTagLowerCountry() {
        String lang = LocaleHelper.getLocale().getLanguage();
        lang = lang.equals("in") ? "id" : lang;
        String country = LocaleHelper.getLocale().getCountry().toLowerCase();
        // Always joins with a hyphen and lowercases the country, e.g. "en-us".
        return String.format("%s-%s", lang, country);
    }

    // 获取服务器接受的语言设置
    public static String getServerLanguageCode() {
        String lang = LocaleHelper.getLanguageCode();
        // Maps the LocaleHelper code to the server's names: "in" to "id", "zh-CN" to "zh-chs" and
        // "zh-HK" to "zh-cht"; any other code is sent as is.
        switch (lang) {
            case "in":
                lang = "id";
                break;
            case "zh-CN":
                lang = "zh-chs";
                break;
            case "zh-HK":
                lang = "zh-cht";
                break;
            default:
                lang = LocaleHelper.getLanguageCode();
                break;
        }
        return lang;
    }

}
