/*
 * Holds one bridge call's method, params and callback id, plus a callback attached after
 * construction. It renders itself as JSON text wrapped in a quoted JSON string.
 */
package com.landarix.webview.model

import androidx.annotation.Keep
import app.bridge.JsCallback
import org.json.JSONException
import org.json.JSONObject

@Keep
data class CallInfo(
    val method: String? = null,
    val params: Any? = null,
    val callbackId: String? = null,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var callback: JsCallback? = null

    override fun toString(): String {
        return JSONObject().let {
            try {
                it.put("method", this.method)
                it.put("params", this.params)
                it.put("callbackId", callbackId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            it
        }.toString().let {
            // This escapes the JSON text into a string literal, e.g. {"method":"a"} becomes
            // "{\"method\":\"a\"}".
            JSONObject.quote(it)
        }
    }

}
