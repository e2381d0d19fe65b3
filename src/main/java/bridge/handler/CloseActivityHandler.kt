/*
 * Bridge method that finishes the hosting screen when its context is an Activity; any other
 * context is ignored, and the callback is never invoked.
 */
package bridge.handler

import android.app.Activity
import android.content.Context
import app.bridge.AsyncBridgeMethod
import app.bridge.callback.BridgeCallback
import org.json.JSONObject

class CloseActivityHandler(private val context: Context) : AsyncBridgeMethod<JSONObject>(0) {
    override fun invokeAsync(params: JSONObject?, callback: BridgeCallback<Any>?) {
        val activity = context as? Activity
        activity?.finish()
    }
}
