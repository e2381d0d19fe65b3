/*
 * Reads and writes settings in the shared-preferences file named Template through SpUtils: a
 * greeting-card tab flag, generic typed values, and business card fields. Each card field is
 * stored under its own string key, built from a fixed prefix plus the style number, so every style
 * keeps a separate card.
 */
package app.template.config;

import android.content.SharedPreferences;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.template.model.entity.BusinessCardContent;

import prefs.Preference;

public class TemplatePrefs {

    public static final String PREFS_NAME = "Template";

    /**
     * The returned Preference is built from the Template file name, the key and the default, so it
     * reads the same store as getPref and putPref.
     */
    public static <T> Preference<T> preferenceValue(String key, T defaultValue) {
        return new Preference<>(PREFS_NAME, key, defaultValue);
    }
    public static final String GREETING_TAB_NEW_KEY = "greetingCardTabNew";
    public static <T> T getPref(String key, T defaultValue) {
        return SpUtils.get(PREFS_NAME, key, defaultValue);
    }
    /**
     * Defaults to true, so the tab counts as new until false is stored under GREETING_TAB_NEW_KEY,
     * for example through putPref.
     */
    public static boolean isGreetingCardTabNew() {
        return SpUtils.get(
                PREFS_NAME,
                GREETING_TAB_NEW_KEY,
                true);
    }
    public static <T> void putPref(String key, T value) {
        SpUtils.put(PREFS_NAME, key, value);
    }
    /**
     * Builds a new BusinessCardContent from the keys for this style, and any field that was never
     * saved stays null. For example, style 2 reads businessCardName_2, businessCardPhone_2 and so
     * on.
     */
    public static BusinessCardContent getBusinessCard(int style) {
        BusinessCardContent content = new BusinessCardContent();
        SharedPreferences prefs = SpUtils.getPrefs(PREFS_NAME);
        content.name = prefs.getString(BUSINESS_CARD_NAME_PREFIX + style, null);
        content.position = prefs.getString(BUSINESS_CARD_POSITION_PREFIX + style, null);
        content.url = prefs.getString(BUSINESS_CARD_URL_PREFIX + style, null);
        content.company = prefs.getString(BUSINESS_CARD_COMPANY_PREFIX + style, null);
        content.phone = prefs.getString(BUSINESS_CARD_PHONE_PREFIX + style, null);
        content.email = prefs.getString(BUSINESS_CARD_EMAIL_PREFIX + style, null);
        content.address = prefs.getString(BUSINESS_CARD_ADDRESS_PREFIX + style, null);
        return content;
    }
    /**
     * getBusinessCard and saveBusinessCard both depend on these prefixes. Renaming one leaves
     * values already saved under the old key unreachable.
     */
    public static final String BUSINESS_CARD_NAME_PREFIX = "businessCardName_";
    public static final String BUSINESS_CARD_POSITION_PREFIX = "businessCardPosition_";
    public static final String BUSINESS_CARD_URL_PREFIX = "businessCardUrl_";
    public static final String BUSINESS_CARD_COMPANY_PREFIX = "businessCardCompany_";
    public static final String BUSINESS_CARD_PHONE_PREFIX = "businessCardPhone_";
    public static final String BUSINESS_CARD_EMAIL_PREFIX = "businessCardEmail_";
    public static final String BUSINESS_CARD_ADDRESS_PREFIX = "businessCardAddress_";
    /**
     * Writes all seven fields through one editor. apply updates memory at once and writes to disk
     * in the background, so a getBusinessCard call right after this already sees the new card.
     */
    public static void saveBusinessCard(int style, BusinessCardContent content) {
        SharedPreferences prefs = SpUtils.getPrefs(PREFS_NAME);
        prefs.edit()
                .putString(BUSINESS_CARD_NAME_PREFIX + style,content.name)
                .putString(BUSINESS_CARD_POSITION_PREFIX + style,content.position)
                .putString(BUSINESS_CARD_URL_PREFIX + style,content.url)
                .putString(BUSINESS_CARD_COMPANY_PREFIX + style,content.company)
                .putString(BUSINESS_CARD_PHONE_PREFIX + style,content.phone)
                .putString(BUSINESS_CARD_EMAIL_PREFIX + style,content.email)
                .putString(BUSINESS_CARD_ADDRESS_PREFIX + style,content.address)
                .apply();
    }

}
