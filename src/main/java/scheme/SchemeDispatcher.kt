/*
 * Turns a URI string into a routed jump. A null string is ignored. Otherwise the shared
 * SchemeRouter is fetched once and cached, the URI's scheme is checked against the router's
 * registered schemes, and a SchemeJumpConfig wrapping the caller's callback is handed to the
 * router. Both failure paths report false with an errorMsg entry, but only when a callback was
 * given.
 */
package scheme

import android.content.Context
import android.net.Uri
import android.util.Log
import com.talmevia.scheme.callback.HandleCallback

/**
 * 负责分发scheme调用
 */
object SchemeDispatcher {

    /** Java callers reach the dispatcher as SchemeDispatcher.instance. */
    @JvmField
    val instance: SchemeDispatcher = this

    /**
     * Filled on the first non-null dispatch and reused afterwards.
     */
    private var router: SchemeRouter? = null

    /**
     * 对外分发 scheme 的方法
     */
    fun open(context: Context, uri: String?) {
        dispatch(context, uri)
    }

    fun openFromOutside(context: Context, uri: String?, fromOutside: Boolean) {
        dispatch(context, uri, fromOutside)
    }

    /**
     * 真正执行 scheme 分发
     */
    fun dispatch(
        context: Context,
        uriStr: String?,
        fromOutside: Boolean = false,
        callback: HandleCallback? = null
    ) {

        uriStr?.let {
            if (router == null) {
                router = SchemeRouter.getInstance()
            }
            val uri: Uri = Uri.parse(uriStr)
            val uriScheme: String? = uri.scheme
            // Example: "abc" parses with a null scheme, which the router's list never contains, so
            // it is reported as unsupported.
            if (!router!!.hasScheme(uriScheme)) {
                callback?.handleOver(false, hashMapOf("errorMsg" to "不支持的scheme协议"))
                return
            }
            val config = createConfig(uriStr, callback, fromOutside)
            // Reached only for a registered scheme; false means every handler declined the config.
            if (!router!!.handle(context, config)) {
                callback?.handleOver(false, hashMapOf("errorMsg" to "未找到能够处理的 scheme"))
            }
        }

    }

    private fun createConfig(uriStr: String, callback: HandleCallback?, fromOutside: Boolean) =
        SchemeJumpConfig.Builder(uriStr).setFromOutside(fromOutside)
            .setCallBack(CallbackAdapter(callback)).build()

    /**
     * Lets the config always carry a JumpCallback even when the caller passed none; each call is
     * forwarded only if a callback exists.
     */
    private class CallbackAdapter(private val callback: HandleCallback?) : SchemeJumpConfig.JumpCallback {

        override fun onLoading(text: String?) {
            callback?.showLoadingBefore(text)
        }

        override fun onHandleOver(isHandled: Boolean, data: Map<String, String>?) {
            callback?.handleOver(isHandled, data)
            // Logs every completion, handled or not.
            Log.e("onSchemaHandleOver", "isHandled: $isHandled")
        }

    }

}
