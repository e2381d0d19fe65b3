/*
 * Builds a CallInfo from bridge JSON, turning a missing or empty method or callbackId into null.
 */
package app.webview.bridge

import com.landarix.webview.model.CallInfo
import org.json.JSONObject

fun JSONObject.toCallInfo(): CallInfo {
    return CallInfo(
        method = optString("method", "").takeIf { it.isNotEmpty() },
        params = opt("params"),
        callbackId = optString("callbackId", "").takeIf { it.isNotEmpty() }
    )
}
