/*
 * Nullable-returning JSON readers. Each one first checks isNull, so a missing key or an explicit
 * JSON null gives the caller's default, which is null if none is passed. Only a present value
 * reaches the org.json member getter, and that getter's own coercion then applies.
 */
package com.landarix.webview.util

import org.json.JSONArray
import org.json.JSONObject

fun <T: Any?> JSONObject.optValue(key: String, defaultValue: T? = null): T? {
    if (!this.isNull(key)) {
        // Unchecked cast: a mismatched T is not caught here but only where the value is later
        // used.
        return opt(key) as T
    }
    return defaultValue
}

fun JSONObject.optBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
    if (!this.isNull(key)) {
        return optBoolean(key, defaultValue ?: false)
    }
    return defaultValue
}

fun JSONObject.optDouble(key: String, defaultValue: Double? = null): Double? {
    if (!this.isNull(key)) {
        return optDouble(key, defaultValue ?: 0.0)
    }
    return defaultValue
}

fun JSONObject.optInt(key: String, defaultValue: Int? = null): Int? {
    if (!this.isNull(key)) {
        return optInt(key, defaultValue ?: 0)
    }
    return defaultValue
}

fun JSONObject.optJSONArray(key: String): JSONArray? {
    if (!this.isNull(key)) {
        return optJSONArray(key)
    }
    return null
}

fun JSONObject.optJSONObject(key: String): JSONObject? {
    if (!this.isNull(key)) {
        return optJSONObject(key)
    }
    return null
}

fun JSONObject.optString(key: String, defaultValue: String? = null): String? {
    if (!this.isNull(key)) {
        // Non-null values are turned into text, so the number 5 comes back as "5".
        return optString(key, defaultValue)
    }
    return defaultValue
}
