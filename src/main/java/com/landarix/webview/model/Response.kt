/*
 * Carries a reply's method, callback id, data and message, and renders it as plain JSON object
 * text without the outer quoting that CallInfo adds.
 */
package com.landarix.webview.model

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
data class Response(
    val method: String? = null,
    val callbackId: String? = null,
    val data: Any? = null,
    val msg: String? = null,
) {
    override fun toString(): String {
        return JSONObject().let {
            // org.json drops a key whose value is null, so null fields are left out of the output.
            try {
                it.put("method", this.method)
                it.put("data", this.data)
                it.put("callbackId", this.callbackId)
                it.put("msg", this.msg)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            it
        }.toString()
    }
}
