/*
 * Builds a Response from JSON, mapping an absent or empty method, callbackId or msg to null, while
 * data passes through raw.
 */
package app.webview.bridge

import com.landarix.webview.model.Response
import org.json.JSONObject

fun JSONObject.toResponse(): Response {
    return Response(
        method = optString("method", "").takeIf { it.isNotEmpty() },
        callbackId = optString("callbackId", "").takeIf { it.isNotEmpty() },
        data = opt("data"),
        msg = optString("msg", "").takeIf { it.isNotEmpty() }
    )
}
