package app.bridge

import app.bridge.callback.BridgeCallback
import org.json.JSONObject

/**
 * JsBridge同步调用的基类
 * */
 abstract class SyncBridgeMethod<T>() : BridgeMethod<T> {
    /** The no-argument constructor in the form the shrunk callers use. */
    constructor(unused: Int) : this()

    override fun isAsync(): Boolean {
        return false
    }

    /**
     * Sync methods answer through the return value of invoke, so this stays empty.
     */
    override fun invokeAsync(jsonParam: JSONObject?, callback: BridgeCallback<Any>?) {
    }
}
