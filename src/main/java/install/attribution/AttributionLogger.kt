/*
 * Wraps android.util.Log so every message goes out under one tag, built with String.format, and
 * only while the enabled flag is on. The flag lives on a single object, so calling enable or
 * disable from anywhere switches output for every caller at once.
 */
package install.attribution

import android.util.Log

/**
 * InstallAttribution 模块内部使用的统一日志封装，全部打到同一个 TAG 下。
 */
internal object AttributionLogger {

    private const val TAG = "InstallAttribution"

    /**
     * 是否开启 debug/info/warn/error/wtf 方法的日志打印，默认关闭。
     */
    var enabled = false

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun isEnabled(): Boolean = enabled

    fun d(format: String, vararg args: Any?) = debug(format, *args)

    /**
     * Formatting happens inside the check, so no string is built while logging is off, and a
     * format that does not match its arguments only throws when logging is on.
     */
    fun debug(format: String, vararg args: Any?) {
        if (enabled) {
            Log.d(TAG, format.format(*args))
        }
    }

    fun info(format: String, vararg args: Any?) {
        if (enabled) {
            Log.i(TAG, format.format(*args))
        }
    }

    fun warn(format: String, vararg args: Any?) {
        if (enabled) {
            Log.w(TAG, format.format(*args))
        }
    }

    fun error(format: String, vararg args: Any?) {
        if (enabled) {
            Log.e(TAG, format.format(*args))
        }
    }

    fun errorWithThrowable(e: Throwable, format: String, vararg args: Any?) {
        if (enabled) {
            Log.e(TAG, format.format(*args), e)
        }
    }

    @Suppress("unused")
    fun wtf(format: String, vararg args: Any?) {
        if (enabled) {
            Log.wtf(TAG, format.format(*args))
        }
    }

}
