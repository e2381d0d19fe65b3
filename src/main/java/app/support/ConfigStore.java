/*
 * Names the keys of one preference store called "Config" and sends every read, write and removal
 * through SpUtils with that store name, so callers pass only a key and a value. Each constant is a
 * key string; the string itself, not the constant's name, is what is saved, so editing a string
 * loses any value stored under the old one. The three accessors are thin generic pass-throughs,
 * and the value's type comes from the caller.
 */
package app.support;

import com.landarix.basiclib.util.SpUtils;

/**
 * 应用配置
 */
public class ConfigStore {
    /**
     * All three accessors pass this name, so changing it points every read at a different store,
     * and values saved earlier are no longer found.
     */
    public static final String STORE_NAME = "Config";

    public static final String LANGUAGE_CODE = "languageCode";
    public static final String SHOW_PRIVACY_POLICY_DIALOG = "showPrivacyPolicyDialog";
    public static final String SHOW_NEW_FEATURE = "showNewFeature";
    public static final String TOKEN = "token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String USER_TEST_DATA = "user_test_data";
    public static final String ANDROID_ID_FINGERPRINT = "android_id_fingerprint";
    public static final String ANDROID_ID_UUID = "android_id_uuid";
    public static final String SENSORS_ENABLED = "sensors_enabled";
    public static final String TATTOO_PRINTER = "tattoo_printer";
    public static final String PRINT_MODEL = "print_model";
    public static final String TATTOO_DESKTOP_ICON_ENABLED = "tattoo_desktop_icon_enabled";
    /**
     * The key is stored exactly as written, mixed case included, so changing its case would not
     * find the value stored before.
     */
    public static final String TIMESTAMP_DIFF = "timestamp_DIFF";//存储时间差
    public static final String GARVIRA_ENABLED = "garvira_enabled";
    public static final String OVERRIDE_UA = "override_ua";

    /**
     * These keys carry a "config_" prefix and others do not; the prefix is part of the stored key
     * and has to stay as written.
     */
    public static final String USER_ID = "config_user_id";
    public static final String IS_MEMBER = "config_is_member";
    public static final String IS_TATTOO_MEMBER = "config_is_tattoo_member";
    public static final String IS_STORE_PRO_MEMBER = "config_is_store_pro_member";
    public static final String APP_ENV = "appEnv";

    //是否俄罗斯ip
    public static final String IS_RU_IP = "config_is_ru_ip";

    //是否欧盟ip
    public static final String IS_EUROPE_IP = "config_is_europe_ip";

    //通知拒绝的时间戳
    public static final String NOTICE_REFUSE_TIME = "NoticeRefuseTime";

    //是否首次打开过通知
    public static final String NOTICE_FIRST_ENABLED = "NoticeFirstEnabled";

    public static final String AGREE_PRIVACY_AGREEMENT = "agreePrivacyAgreement";

    public static final String TRACK_DISAGREE_PRIVACY_AGREEMENT = "trackDisagreePrivacyAgreement";

    public static final String INSTALL_NEW_USER = "config_install_new_user";

    public static final String SHOW_SCAN_RECORD = "config_show_scan_record";

    public static final String LOGIN_BROWSE_ONLY_MODE = "login_browse_only_mode";

    /**
     * T is inferred from defaultValue, so the type of the default decides what type the caller
     * expects back for this key.
     */
    public static <T> T getValue(String key, T defaultValue) {
        return SpUtils.get(STORE_NAME, key, defaultValue);
    }

    public static void removeValue(String key) {
        SpUtils.remove(STORE_NAME, key);
    }

    public static <T> void putValue(String key, T value) {
        SpUtils.put(STORE_NAME, key, value);
    }

    /**
     * Declared after the methods but kept in the same "Config" store as every other key here.
     */
    public static final String IS_LOGIN = "is_login";
}
