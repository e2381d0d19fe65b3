/*
 * Static accessors for the "Advert" SpUtils store: the popup show count, last show date and count
 * limit, plus per-store ban flags whose keys combine the isBanStore_ prefix with the store name
 * through KeyBuilder.concat.
 */
package app.settings;

import com.landarix.basiclib.util.SpUtils;

import unnamed.KeyBuilder;

/**
 * 广告设置管理
 */
public class AdvertPrefs {
    public static final String PREF_NAME = "Advert";
    public static final String KEY_LAST_SHOW_COUNT = "popupLastShowCount";
    public static final String KEY_LAST_SHOW_DATE = "popupLastShowDate";
    public static final String KEY_COUNT_LIMIT = "popupCountLimit";
    /**
     * Prefix for the per-store ban keys; getStoreBanFlag, getStoreBanKey, isStoreBanned and
     * setStoreBanned all build the key the same way, so they address the same entry.
     */
    public static final String KEY_BAN_STORE_PREFIX = "isBanStore_";

    public static Boolean getStoreBanFlag(String store) {
        String key = KeyBuilder.concat(KEY_BAN_STORE_PREFIX, store);
        // Defaults to true when no flag has been stored for this store.
        return SpUtils.get(PREF_NAME, key, true);
    }

    public static String getStoreBanKey(String store) {
        return KeyBuilder.concat(KEY_BAN_STORE_PREFIX, store);
    }

    public static int getPopupLastShowCount() {
        return SpUtils.get(PREF_NAME, KEY_LAST_SHOW_COUNT, 0);
    }

    public static String getPopupLastShowDate() {
        // Returns null when no date has been stored yet.
        return SpUtils.get(PREF_NAME, KEY_LAST_SHOW_DATE, null);
    }

    public static int getPopupCountLimit() {
        return SpUtils.get(PREF_NAME, KEY_COUNT_LIMIT, 0);
    }

    public static void setPopupLastShowCount(int count) {
        SpUtils.put(PREF_NAME, KEY_LAST_SHOW_COUNT, count);
    }

    public static void setPopupLastShowDate(String date) {
        SpUtils.put(PREF_NAME, KEY_LAST_SHOW_DATE, date);
    }

    public static void setPopupCountLimit(int limit) {
        SpUtils.put(PREF_NAME, KEY_COUNT_LIMIT, limit);
    }

    /**
     * 判断是否已保存商店封禁状态
     */
    public static boolean isStoreBanned(String store) {
        String key = KeyBuilder.concat(KEY_BAN_STORE_PREFIX, store);
        // Checks only whether the key exists, so a stored false still yields true here;
        // getStoreBanFlag reads the actual value.
        return SpUtils.contains(PREF_NAME, key);
    }

    /**
     * 设置商店封禁状态
     */
    public static void setStoreBanned(String store, boolean ban) {
        String key = KeyBuilder.concat(KEY_BAN_STORE_PREFIX, store);
        SpUtils.put(PREF_NAME, key, ban);
    }
}
