package app.bridge

import org.json.JSONObject

/**
 * JsBridge异步调用的基类
 * */
 abstract class AsyncBridgeMethod<T>() : BridgeMethod<T> {
    /** The no-argument constructor in the form the shrunk callers use. */
    constructor(unused: Int) : this()

    /**
     * Not reached through JsBridge, because isAsync makes it call invokeAsync instead.
     */
    override fun invoke(jsonParam: JSONObject?): T? {
        return null
    }

    override fun isAsync(): Boolean {
        return true
    }

}
