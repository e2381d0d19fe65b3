/*
 * Bridge method that opens the "scheme" parameter either in a new page, through the configured
 * router with SchemeDispatcher as fallback, or through the injected loadUrl function; it never
 * calls back.
 */
package bridge.handler

import android.content.Context
import android.util.Log
import app.bridge.AsyncBridgeMethod
import app.bridge.callback.BridgeCallback
import app.state.ProviderHolder
import org.json.JSONObject
import scheme.SchemeDispatcher

class OpenPageHandler(
    private val context: Context,
    private val loadUrl: (String) -> Unit
) : AsyncBridgeMethod<JSONObject>(0) {
    override fun invokeAsync(params: JSONObject?, callback: BridgeCallback<Any>?) {
        // optBoolean gives false for a missing key, so the true default applies only when params
        // is null.
        val inNewPage = params?.optBoolean("inNewPage") ?: true
        // optString returns an empty string for a missing key, so scheme is null only when params
        // is null.
        val scheme = params?.optString("scheme")
        if (scheme != null) {
            if (inNewPage) {
                // Fall back to the scheme dispatcher only when the router reports it did not handle the scheme
                if (ProviderHolder.getConfig().router
                        ?.openFromOutside(context, scheme, false) == false
                ) {
                    // A null router makes the check null rather than false, so nothing opens.
                    SchemeDispatcher.dispatch(context, scheme)
                }
            } else {
                loadUrl(scheme)
            }
        } else {
            Log.d("QYBridge", "OpenPage scheme 为空，无法跳转")
        }
    }

}
