/*
 * Resolves which Locale the app should use and applies it to a Context's resources.
 * recordSystemLocale or updateSystemLocaleRecord puts the system locale into mDefaultLocale, which
 * is then mapped onto a supported locale. A language index saved through selectLanguage in default
 * SharedPreferences can override it. init and setLanguage both push the getSelectedLocale result
 * into the resources configuration and remember it in mOldLocale. One of the record methods must
 * run before anything reaches getSelectedLocale.
 */
package com.landarix.phomemo.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import com.landarix.phomemo.App
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.extensions.put
import java.util.Locale

object AppLanguageHelper {
    /**
     * Index 0 follows the system locale, and 1 to 12 are mapped by getSelectedLocale to fixed
     * locales. Any other stored value also falls through to the system-derived locale, because the
     * when has no else branch.
     */
    const val LANGUAGE_INDEX_AUTH = 0
    const val LANGUAGE_INDEX_ENGLISH = 1
    const val LANGUAGE_INDEX_KOREAN = 2
    const val LANGUAGE_INDEX_JAPANESE = 3
    const val LANGUAGE_INDEX_SIMPLIFIED_CHINESE = 4
    const val LANGUAGE_INDEX_TRADITIONAL_CHINESE = 5
    const val LANGUAGE_INDEX_THAI = 6
    const val LANGUAGE_INDEX_FRENCH = 7
    const val LANGUAGE_INDEX_GERMAN = 8

    const val LANGUAGE_INDEX_SPANISH = 9
    const val LANGUAGE_INDEX_PORTUGUESE = 10
    const val LANGUAGE_INDEX_ITALIAN = 11
    const val LANGUAGE_INDEX_POLISH = 12

    //支持的系统语言
    private val LOCALE_ARRAY = arrayOf("ja", "ko", "en", "zh",
            "th","de","fr","es","pt","it","pl")

    /**
     * Context passed to setLanguage. It is kept only until the next getSp call, which reads
     * preferences from it and then clears it.
     */
    private var mTempContext: Context? = null

    /**
     * Locale last applied by init or setLanguage. Before N, setLanguage compares against it to
     * skip a redundant updateConfiguration.
     */
    private var mOldLocale: Locale? = null

    //系统默认locale
    private var mDefaultLocale: Locale? = null
    private const val SP_KEY_LANGUAGE_INDEX = "lang_index"


    fun getLanguageCountry(): String {
        val selectedLocale: Locale = getSelectedLocale()
        // For example, Locale.US gives "en-US" and Locale("zh", "HK") gives "zh-HK".
        return selectedLocale.language + "-" + selectedLocale.country
    }

    fun recordSystemLocale() {
        // From N on, the first, highest-ranked entry of the system locale list is recorded;
        // earlier releases have a single default locale.
        mDefaultLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }
    }

    /**
     * Records the first locale of the given configuration, so the next getSelectedLocale call sees
     * a system language change carried by it.
     */
    fun updateSystemLocaleRecord(newConfig: Configuration) {
        mDefaultLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfig.getLocales().get(0)
        } else {
            newConfig.locale
        }
    }

    fun init(context: Context) {
        // Before N, the locale is applied through updateConfiguration. From N on, the locale and a
        // single-entry LocaleList are only set on the configuration object.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val locale: Locale = getSelectedLocale()
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
            mOldLocale = locale
        } else {
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val locale: Locale = getSelectedLocale()
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            mOldLocale = locale
        }
    }

    fun setLanguage(context: Context): Context {
        mTempContext = context
        val locale: Locale = getSelectedLocale()
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        // From N on, a new context built from the updated configuration is returned, so the caller
        // must use that value. Before N, the resources are updated in place and the same context
        // comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            mOldLocale = locale
            return context.createConfigurationContext(configuration)
        } else {
            if (locale != mOldLocale) {
                configuration.locale = locale
                resources.updateConfiguration(configuration, resources.getDisplayMetrics())
                mOldLocale = locale
            }
            return context
        }
    }

    fun selectLanguage(languageIndex: Int) {
        // Only the index is stored. The new language appears once a context goes through
        // setLanguage or init again.
        getSp().put(SP_KEY_LANGUAGE_INDEX, languageIndex)
    }

    fun getSelectedLocale(): Locale {
       // Throws if neither recordSystemLocale nor updateSystemLocaleRecord has set mDefaultLocale
       // yet.
       var locale: Locale = mDefaultLocale!!
        //不在支持列表中的语言一律为英文
        if (locale.language !in LOCALE_ARRAY) {
            locale = Locale.US
        } else if ("en" == locale.language) {
            locale = Locale.US
        } else if("ko" == locale.language){
            locale = Locale.KOREA
        } else if("ja" == locale.language){
            locale = Locale.JAPAN
        }else if("th"==locale.language){
            locale = Locale("th", "TH")
        }else if("de"== locale.language){
            locale = Locale.GERMAN
        }else if("fr"== locale.language){
            locale = Locale.FRENCH
        }else if("es"== locale.language){
            locale = Locale("es", "ES")
        }else if("pt"== locale.language){
            locale = Locale("pt", "PT")
        }else if("it"== locale.language){
            locale = Locale("it", "IT")
        }else if("pl"== locale.language){
            locale = Locale("pl", "PL")
        }else if ("zh" == locale.language && "CN" != locale.country) { //非大陆中文转为繁体
            locale = Locale("zh", "HK")
        }
        //进行录制了语言的处理
        when (getSelectedLanguageIndex()) {
            LANGUAGE_INDEX_AUTH -> {

            }
            LANGUAGE_INDEX_ENGLISH -> {
                locale = Locale.US
            }
            LANGUAGE_INDEX_KOREAN -> {
                locale = Locale.KOREA
            }
            LANGUAGE_INDEX_JAPANESE -> {
                locale = Locale.JAPAN
            }
            LANGUAGE_INDEX_SIMPLIFIED_CHINESE -> {
                locale = Locale.SIMPLIFIED_CHINESE
            }
            LANGUAGE_INDEX_TRADITIONAL_CHINESE -> {
                locale = Locale("zh", "HK")
            }
            LANGUAGE_INDEX_THAI->{
                locale = Locale("th", "TH")
            }
            LANGUAGE_INDEX_FRENCH->{
                locale = Locale.FRANCE
            }
            LANGUAGE_INDEX_GERMAN->{
                locale = Locale.GERMANY
            }
            LANGUAGE_INDEX_SPANISH->{
                locale = Locale("es", "ES")
            }
            LANGUAGE_INDEX_PORTUGUESE->{
                locale = Locale("pt", "PT")
            }
            LANGUAGE_INDEX_ITALIAN->{
                locale = Locale("it", "IT")
            }
            LANGUAGE_INDEX_POLISH->{
                locale = Locale("pl", "PL")
            }
        }
        return locale

    }

    fun getSelectedLanguageIndex(): Int {
        // LANGUAGE_INDEX_AUTH is the default, so with nothing stored the system language is
        // followed.
        return getSp().get(SP_KEY_LANGUAGE_INDEX, Int::class.javaPrimitiveType!!, LANGUAGE_INDEX_AUTH) as Int
    }

    private fun getSp(context: Context? = null): SharedPreferences {
        // Precedence is the explicit context, then the one-shot mTempContext, then App.instance.
        var s: SharedPreferences? = null
        if (context != null) {
            s = PreferenceManager.getDefaultSharedPreferences(context)
        } else if (mTempContext != null) {
            s = PreferenceManager.getDefaultSharedPreferences(mTempContext)
            mTempContext = null
        } else {
            s = PreferenceManager.getDefaultSharedPreferences(App.instance)
        }
        return s!!
    }
}
