/*
 * Contract for a bridge method: invoke returns a synchronous result, invokeAsync reports through a
 * callback, and isAsync selects which path is used.
 */
package app.bridge

import app.bridge.callback.BridgeCallback
import org.json.JSONException
import org.json.JSONObject

interface BridgeMethod<T> {
    fun isAsync(): Boolean

    @Throws(JSONException::class)
    fun invoke(jsonParam: JSONObject?): T?

    /**
     * 运行在主线程
     * */
    fun invokeAsync(jsonParam: JSONObject?, callback: BridgeCallback<Any>?)
}
