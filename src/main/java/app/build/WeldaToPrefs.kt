/*
 * Keeps one page's settings in a single preference store named by prefsName, and sends every read
 * and write through SpUtils with that store name. preference() gives callers a Preference bound to
 * the same store. The inline get/put work for any value type, and the typed getX/putX make the
 * same calls for callers that want a fixed type. The constants below hold the keys used for
 * entries in that store.
 */
package app.build

import com.landarix.basiclib.util.SpUtils
import app.prefs.Preference

/**
 * 标签工坊页面的参数，统一存放在这里
 */
object WeldaToPrefs {
    /**
     * 提供给外部使用的
     */
    fun <T> preference(key: String, default: T
    ): Preference<T> {
        // The returned Preference uses the same prefsName as get and put, so a value written
        // through either path is read back through the other.
        return Preference(
            prefsName,
            key,
            default
        )
    }

    /** 动态存取函数（封装 SpUtils 的 get/put） */
    inline fun <reified T> get(key: String, default: T
    ): T =
        SpUtils.get(prefsName, key, default)

    /**
     * Because the function is inline with a reified type, the caller's concrete type reaches
     * SpUtils.put, and prefsName is inlined into the caller as a public constant.
     */
    inline fun <reified T> put(key: String, value: T
    ) {
        SpUtils.put(prefsName, key, value)
    }

    fun getString(key: String, default: String
    ): String {
        return SpUtils.get(prefsName, key, default)
    }

    fun getBoolean(key: String, default: Boolean
    ): Boolean {
        return SpUtils.get(prefsName, key, default)
    }

    fun getInt(key: String, default: Int
    ): Int {
        return SpUtils.get(prefsName, key, default)
    }

    fun getLong(key: String, default: Long
    ): Long {
        return SpUtils.get(prefsName, key, default)
    }

    fun getFloat(key: String, default: Float
    ): Float {
        return SpUtils.get(prefsName, key, default)
    }

    fun putString(key: String, value: String) {
        SpUtils.put(prefsName, key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        SpUtils.put(prefsName, key, value)
    }

    fun putInt(key: String, value: Int) {
        SpUtils.put(prefsName, key, value)
    }

    fun putLong(key: String, value: Long) {
        SpUtils.put(prefsName, key, value)
    }

    fun putFloat(key: String, value: Float) {
        SpUtils.put(prefsName, key, value)
    }

    // 截止时间 "2025-11-30 23:59:59"
    const val cutoffDate = "2025-11-30 23:59:59"
    const val weldaToKey = "label_workshop_new"

    /**
     * 最近使用的贴纸
     */
    const val recentlyStickerKey = "recentlySticker"

    /**
     * 最后选择的标签尺寸
     */
    const val lastSelectedSizeIdKey = "lastSelectedLabelSizeId"

    /**
     * 单位是否为毫米
     */
    const val unitIsMmKey = "unitIsMM"

    /**
     * 偏好存储的名称
     */
    const val prefsName = "LW"




}
