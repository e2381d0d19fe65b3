/*
 * Thin typed wrappers over SpUtils for the "LoginSP" file, plus the visitor AB flags and their
 * versioned migration. writeAbState sets AB_SHOW_KEY and AB_CACHED_KEY together. isAbShown and
 * isAbCached read them back, with false as the default. migrateAbFlags wipes both keys and AbCache
 * when the stored logic version is older than AB_LOGIC_VERSION.
 */
package app.login;

import android.text.TextUtils;

import app.abcache.AbCache;
import app.logging.Logger2;
import app.prefs.Preference;

import com.landarix.basiclib.util.SpUtils;

import unnamed.KeyBuilder;

public class LoginPrefs {

    public static final String PREF_NAME = "LoginSP";
    public static final String USER_KEY = "login_user";
    public static final String EMAIL_KEY = "login_email";
    public static final String SIGN_IN_OUT_KEY = "sign_in_or_sign_out";
    public static final String AB_SHOW_KEY = "visitor_login_ab_show";
    public static final String AB_CACHED_KEY = "visitor_login_ab_cached";
    public static final String AB_LOGIC_VERSION_KEY = "visitor_login_ab_logic_version";
    public static final String SHOWED_CREDITS_KEY = "showedLoginCredits";
    public static final String REGISTER_USER_KEY = "login_register_user";
    public static final String FIRST_CREDITS_KEY = "firstLoginCredits";
    /**
     * Raising this makes the next migrateAbFlags call discard every stored AB result.
     */
    public static final int AB_LOGIC_VERSION = 3;

    public static <T> Preference<T> preference(String key, T defaultValue) {
        return new Preference<>(PREF_NAME, key, defaultValue);
    }

    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(PREF_NAME, key, defaultValue);
    }

    public static <T> void putValue(String key, T value) {
        SpUtils.put(PREF_NAME, key, value);
    }

    public static void putString(String key, String value) {
        putValue(key, value);
    }

    public static void removeKey(String key) {
        SpUtils.remove(PREF_NAME, key);
    }

    public static void writeAbState(boolean showTabs) {
        Logger2.tag("SplashActivity==").log("show===" + showTabs);
        // Both keys get the same value, so after writing false, isAbCached() also reads false.
        putValue(AB_SHOW_KEY, showTabs);
        putValue(AB_CACHED_KEY, showTabs);
    }

    public static void setAbState(boolean showTabs) {
        writeAbState(showTabs);
    }

    public static boolean resolveFlag(boolean value) {
        return value;
    }

    // Drops AB results stored by older logic versions
    public static void migrateAbFlags() {
        // A missing version reads as 1. A stored 2, for example, is below 3, so both AB keys and
        // AbCache are cleared and 3 is saved, which makes later calls do nothing.
        final var logicVersion = SpUtils.get(PREF_NAME, AB_LOGIC_VERSION_KEY, 1);
        if (logicVersion < AB_LOGIC_VERSION) {
            removeKey(AB_SHOW_KEY);
            removeKey(AB_CACHED_KEY);
            AbCache.clear();
            putValue(AB_LOGIC_VERSION_KEY, AB_LOGIC_VERSION);
        }
    }

    public static boolean isAbShown() {
        return getValue(AB_SHOW_KEY, false);
    }

    public static boolean hasLastLogin() {
        return !TextUtils.isEmpty(getValue("last_login", ""));
    }

    public static boolean isAbCached() {
        return getValue(AB_CACHED_KEY, false);
    }

    public static String firstLoginCreditsKey(String appId) {
        return KeyBuilder.build(FIRST_CREDITS_KEY + "_", appId);
    }
}
