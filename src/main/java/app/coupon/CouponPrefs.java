/*
 * Static wrappers that read and write typed values in the single preference store named PREF_NAME
 * through SpUtils, with KEY_COUPON_ID as one of its keys.
 */
package app.coupon;

import com.landarix.basiclib.util.SpUtils;

/**
 * 在这里设置数据持久化的时候保存到哪里
 */
public class CouponPrefs {

    public static final String PREF_NAME = "CouponSP";

    public static final String KEY_COUPON_ID = "coupon_id";

    public static <T> T load(String key, T defaultValue) {
        return SpUtils.get(PREF_NAME, key, defaultValue);
    }

    public static <T> void save(String key, T value) {
        SpUtils.put(PREF_NAME, key, value);
    }

}
