/*
 * Routes all key-value access through SpUtils in the single store named by STORE_NAME, so every
 * getter, setter and Preference made by newEntry shares that store. Store-ban flags use per-store
 * keys built by KeyBuilder from a prefix plus the store name.
 */
package app.payment2;

import prefs.Preference;

import unnamed.KeyBuilder;

import com.landarix.basiclib.util.SpUtils;

public class PaymentSettings {

    public static final String STORE_NAME = "Payment";

    public static final String KEY_GOOGLE_PRODUCT_ID = "googleProductId";
    public static final String KEY_PURCHASE_TOKEN = "purchaseToken";
    public static final String KEY_ORDER_NO = "orderNo";

    public static final String KEY_BAN_STORE_PREFIX = "isBanStore_";

    public static <T> Preference<T> newEntry(String key, T value) {
        return new Preference<>(STORE_NAME, key, value);
    }

    /**
     * Tests only whether the key is present, not its stored value; getBanStore reads the value,
     * passing true as the default.
     */
    public static boolean isBanStore(String storeName) {
        return SpUtils.contains(STORE_NAME, banStoreKey(storeName));
    }

    public static Boolean getBanStore(String storeName) {
        return getValue(banStoreKey(storeName), true);
    }

    public static void setBanStore(String storeName, boolean ban) {
        setValue(banStoreKey(storeName), ban);
    }

    public static String banStoreKey(String storeName) {
        return KeyBuilder.build(KEY_BAN_STORE_PREFIX, storeName);
    }

    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(STORE_NAME, key, defaultValue);
    }

    public static <T> void setValue(String key, T value) {
        SpUtils.put(STORE_NAME, key, value);
    }

}
