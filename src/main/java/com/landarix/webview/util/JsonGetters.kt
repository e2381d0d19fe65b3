/*
 * Static versions of the JSONObject extensions that take the object as the first argument, so Java
 * code can call them too. Each returns the default (null unless given) when the key is missing or
 * holds JSON null. Otherwise it delegates to the org.json getter, whose fallback is the default
 * or, when that is null, false, 0.0 or 0.
 */
package com.landarix.webview.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * 提供一系列函数，简化 json 读取。
 * 为 Kotlin 和 Java 提供支持。
 */
class JsonGetters {

    companion object JsonReader {

        @JvmStatic
        fun <T: Any?> optValue(jsonObject: JSONObject, key: String, defaultValue: T? = null): T? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.opt(key) as T
            }
            return defaultValue
        }

        @JvmStatic
        fun optBoolean(jsonObject: JSONObject, key: String, defaultValue: Boolean? = null): Boolean? {
            if (!jsonObject.isNull(key)) {
                // A present value that is neither a boolean nor the text true/false gives the
                // fallback, e.g. {"a":"yes"} with no default returns false.
                return jsonObject.optBoolean(key, defaultValue ?: false)
            }
            return defaultValue
        }

        @JvmStatic
        fun optDouble(jsonObject: JSONObject, key: String, defaultValue: Double? = null): Double? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.optDouble(key, defaultValue ?: 0.0)
            }
            return defaultValue
        }

        @JvmStatic
        fun optInt(jsonObject: JSONObject, key: String, defaultValue: Int? = null): Int? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.optInt(key, defaultValue ?: 0)
            }
            return defaultValue
        }

        @JvmStatic
        fun optJSONArray(jsonObject: JSONObject, key: String): JSONArray? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.optJSONArray(key)
            }
            return null
        }

        @JvmStatic
        fun optJSONObject(jsonObject: JSONObject, key: String): JSONObject? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.optJSONObject(key)
            }
            return null
        }

        @JvmStatic
        fun optString(jsonObject: JSONObject, key: String, defaultValue: String? = null): String? {
            if (!jsonObject.isNull(key)) {
                return jsonObject.optString(key, defaultValue)
            }
            return defaultValue
        }
    }
}
