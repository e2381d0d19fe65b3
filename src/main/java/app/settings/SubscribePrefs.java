package app.settings;

import com.landarix.basiclib.util.SpUtils;

import prefs.Preference;

/**
 * 订阅参数存取封装
 */
public class SubscribePrefs {

    public static final String PREF_NAME = "SubscribeSP";

    /**
     * The V2 suffix keeps these keys distinct from same-named keys without it in this file.
     */
    public static final String KEY_VERSION_CODE = "versionCodeV2";
    public static final String KEY_LANG = "langV2";
    public static final String KEY_MODEL = "modelV2";
    public static final String KEY_QUERY_TIME = "queryTimeV2";
    public static final String KEY_USER_ID = "userIdV2";

    /**
     * 创建一个键值对象
     * @param key 键
     * @param defVal 默认值
     * @return 键值对象
     */
    public static <T> Preference<T> createPreference(String key, T defVal) {
        // Every Preference made here is bound to SubscribeSP, so all keys share that one file.
        return new Preference<>(PREF_NAME, key, defVal);
    }

    /**
     * 获取指定键的值
     * @param key 键
     * @param defVal 默认值
     * @return 若存在, 返回对应值, 否则返回默认值
     */
    public static <T> T getPreference(String key, T defVal) {
        return SpUtils.get(PREF_NAME, key, defVal);
    }

    /**
     * 移除指定键的值
     * @param key 键
     */
    public static void removePreference(String key) {
        // Removing the key makes later reads return the caller's default.
        SpUtils.remove(PREF_NAME, key);
    }

    /**
     * 设置指定键的值
     * @param key 键
     * @param val 值
     */
    public static <T> void putPreference(String key, T val) {
        SpUtils.put(PREF_NAME, key, val);
    }
}
