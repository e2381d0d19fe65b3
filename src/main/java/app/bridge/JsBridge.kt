/*
 * Connects a QYWebView's JavaScript with native code in both directions. JS calls native through
 * callNative, which runs a registered BridgeMethod: a sync method answers in the returned JSON
 * string, and an async method answers later by running QYBridge.respondFromNative in the page.
 * Native calls JS through callJs, which queues requests until JS dispatches JS_INIT, then runs
 * QYBridge.callJs and keeps any callback in a map under its id. JS replies, and values returned by
 * the script itself, come back through respondFromJs, which runs the matching callback on the main
 * thread. Container lifecycle changes are sent to JS as dispatchEvent calls.
 */
package app.bridge

import android.util.Log
import android.webkit.JavascriptInterface
import app.bridge.callback.BridgeCallback
import app.bridge.callback.ContainerLifecycle
import app.bridge.JsCallback
import app.webview.bridge.toCallInfo
import app.webview.bridge.toResponse
import com.landarix.webview.QYWebView
import com.landarix.webview.model.CallInfo
import com.landarix.webview.model.Response
import com.landarix.webview.util.Util
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class JsBridge constructor(val webView: QYWebView) : ContainerLifecycle {
    companion object {
        private const val BRIDGE_NAME = "_qybridge"
        private fun createCallbackMap(): ConcurrentHashMap<String, JsCallback> {
            return ConcurrentHashMap()
        }
        // 调用Js后获取js返回值，交给respondFromJs处理
        private fun handleJsResult(request: CallInfo, jsBridge: JsBridge, resultRaw: String?) {
            var result = resultRaw
            // An absent or empty result, or the literal text "null", carries nothing to deliver,
            // so no Response is built.
            if (result == null || result.isEmpty() || result == "null") {
                return
            }
            // A result wrapped in double quotes, such as "{\"x\":1}", is unwrapped and its escaped
            // quotes are restored, giving {"x":1}; other escapes are left as they are.
            if (result.startsWith("\"") && result.endsWith("\"")) {
                result = result.substring(1, result.length - 1).replace("\\\"", "\"")
            }
            val response = Response(request.method, request.callbackId, result)
            // The result is routed through respondFromJs, so script return values use the same
            // callback lookup as explicit JS replies.
            jsBridge.respondFromJs(response.toString())
        }

        private fun executeMethod(method: BridgeMethod<*>, jsonParam: JSONObject?, jsBridge: JsBridge,  callbackId: String?) {
            // onSuccess sends complete=true and onProgress sends complete=false, so the JS side
            // can tell interim updates from the final result under the same callbackId.
            method.invokeAsync(jsonParam, object : BridgeCallback<Any> {
                override fun onSuccess( retObject: Any?) {
                    invokeCallback( jsBridge, callbackId, retObject, true)
                }
                override fun onProgress(progress: Any) {
                    invokeCallback(jsBridge, callbackId, progress, false)
                }
            })
        }
        private fun invokeCallback( jsBridge: JsBridge,callbackId: String?, retValue: Any?,isComplete:Boolean) {
            jsBridge.respondFromNative(callbackId, retValue, isComplete)
        }

        // 处理Native调用Js后Js回传的数据
        private fun handleResponse(callback: JsCallback, response: Response, jsBridge: JsBridge){
                try {
                    callback.onCallback(response.data) //invoke callback
                    // The entry is removed after onCallback returns, so a later reply with the
                    // same id finds no callback.
                    jsBridge.callbacks.remove(response.callbackId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }

        private fun createLazyCallbackMap(): ConcurrentHashMap<String, JsCallback> {
            return ConcurrentHashMap()
        }
    }

    private val debug: Boolean = true

    private val tag:String = "QYBridge"

    /**
     * Turns true once, on the first JS_INIT; see flushPendingCalls.
     */
    protected var jsReady = AtomicBoolean(false)

    /**
     * Holds calls made before JS_INIT. It is set to null once drained, which tells enqueueCall to
     * dispatch directly.
     */
    protected var pendingCalls: LinkedList<CallInfo>? = LinkedList()

    /**
     * The map keeps insertion order, so getMethodList reports names in registration order;
     * registering an existing name replaces the earlier method.
     */
    val methods: MutableMap<String, BridgeMethod<*>> = LinkedHashMap()

    /**
     * Because of incrementAndGet, the first callJs gets id "1", the next "2", and so on.
     */
    private val callIdCounter = AtomicInteger(0)

    /**
     * Concurrent map keyed by callbackId: dispatchJsCall fills it, respondFromJs reads it and
     * handleResponse removes from it.
     */
    private val callbacks: MutableMap<String, JsCallback> by lazy {
        createLazyCallbackMap()
    }

    /**
     * 提供给Js调用的方法列表
     * */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getMethodList(): String {
        val keyList = ArrayList<String>(methods.keys)
        val jo = JSONObject()
        jo.put("methodList", JSONArray(keyList))
        val log = jo.toString()
        Log.d(tag, log)
        return log
    }

    /**
     * js call native entry.
     * js调用Android原生的入口
     * */
    @JavascriptInterface
    fun callNative(args: String?): String {
        val callInfo = JSONObject(args?:"").toCallInfo()
        val method = callInfo.method
        val callbackId  = callInfo.callbackId
        val jo = JSONObject()
        // code starts at -1 and is returned unchanged when the call carries no method name.
        jo.put("code", -1)
        if (method == null || method.isEmpty()) {
           return errorResponse("args parse error,callInfo: \"$callInfo\"",jo)
        }

        val paramObject = callInfo.params
        val paramsJsonStr = paramObject?.toString()
        return invokeMethod(method, paramsJsonStr, callbackId)
    }

    /**
     * Js派发事件，收到JS_INIT后分发排队中的调用
     * */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun dispatchEvent(obj: String?) {
        val params = JSONObject(obj)
        val event = params.optString("event")

        log(
            "dispatchEvent called , event: "
                    + event
                    + ", evenData: "
                    + params.opt("eventData")
                    + ", objStr : "
                    + params
        )
        // Only JS_INIT has an effect; any other event is just logged.
        if (event == "JS_INIT") {
            flushPendingCalls()
        }
    }

    /**
     * Js回调Native，用来传递返回值
     * */
    @JavascriptInterface
    fun respondFromJs(response: String?) {
        val res = if (response != null)
                try {
                    JSONObject(response).toResponse()
                } catch (e: JSONException) {
                    log("RespondFromJs, cannot convert $response to json, e: ${e.message}")
                    null
                }
            else
                null
        // A reply whose JSON cannot be parsed, or whose id has no registered callback, is logged
        // and dropped.
        val callbackFunction: JsCallback? = if (res != null) {
            callbacks[res.callbackId]
        } else {
            null
        }
        log("_respondFromJs -> callbackId:" + res?.callbackId + ", callback:" + callbackFunction + ", data:" + res?.data + ", method:" + res?.method)
        if (callbackFunction != null && res != null) {
            // Delivery is posted to the main thread rather than run on the thread that called this
            // JavascriptInterface method.
            Util.runOnMainThread {
                handleResponse(callbackFunction, res, this@JsBridge)
            }
        }
    }

    fun registerMethod(method: String, jsObject: BridgeMethod<*>) {
        methods[method] = jsObject
    }

    /**Native主动调用Js*/
    fun callJs(method: String, params: Any? = null, callback: JsCallback? = null) {
        // Every call gets a fresh id even without a callback; only calls that carry a callback are
        // registered for a reply in dispatchJsCall.
        val request = CallInfo(
            method, params,
            callIdCounter.incrementAndGet().toString()
        ).apply {
            if (callback != null)
                this.callback = callback
        }
        enqueueCall(request)
    }

    //JsBridge生命周期
    override fun onDestroy() {
        emitEvent("ContainerDestroy")
    }

    fun getMethod(method: String): BridgeMethod<*>? {
        return methods[method]
    }

    /**
     * Lifecycle events go out as dispatchEvent calls through callJs, so any fired before JS_INIT
     * wait in pendingCalls.
     */
    override fun onCreate() {
        emitEvent("ContainerCreate")
    }

    override fun onPause() {
        emitEvent("ContainerInactive")
    }

    override fun onResume() {
        emitEvent("ContainerActive")
    }

    /**Js交互内部实现方法*/
    private fun errorResponse(errorStr: String,jo: JSONObject): String {
        log(errorStr)
        return jo.toString()
    }
    @Throws(JSONException::class)
    private fun invokeMethod(method: String, paramsJsonStr: String?, callbackId: String?): String {
        val methodObject = methods[method]
        val jo = JSONObject().apply { putOpt("code", -1) }
        // Missing, empty or malformed params all become an empty object, so the method always
        // receives a non-null JSONObject.
        val paramObject = try {
            if (paramsJsonStr.isNullOrEmpty())
                JSONObject("{}")
            else JSONObject(paramsJsonStr)
        } catch (e: Exception) {
            JSONObject()
        }
        if (methodObject == null) {
            return errorResponse("Not find method \"$method\" implementation!",jo)
        }
        // An async method returns code -1 at once, with no data; its result reaches JS later
        // through respondFromNative with the same callbackId.
        return if (methodObject.isAsync()) {
            Util.runOnMainThread {
                executeMethod(methodObject, paramObject, this, callbackId)
            }
            jo.toString()
        } else {
                jo.putOpt("callbackId", callbackId)
                // toString on a null result yields the text "null". For example, invoke returning
                // 5 gives data "5", code 0 and complete true.
                jo.putOpt("data", methodObject.invoke(paramObject).toString())
                jo.putOpt("code", 0)
                jo.apply { putOpt("complete", true) }.toString()
        }
    }
    private fun respondFromNative(callbackFunction: String?, retValue: Any?, isComplete: Boolean) {
            val jo = JSONObject()
            jo.put("code", 0)
            jo.put("data", retValue)
            jo.put("complete", isComplete)
            if (callbackFunction != null) {
                jo.putOpt("callbackId", callbackFunction)
            }
            // quote turns the JSON text into a JS string literal, so the page receives one string
            // argument rather than an object literal.
            val json = JSONObject.quote(jo.toString())
            val call = String.format("QYBridge.respondFromNative(%s)", json)
            webView.executeJS(call)
    }
    @Synchronized
    private fun flushPendingCalls() {
        // compareAndSet lets only the first JS_INIT drain the queue; later ones find jsReady
        // already true and do nothing.
        if (jsReady.compareAndSet(false, true)) {
            val original = pendingCalls
            log("dispatchStartupJsCall, queue size = " + original?.size)
            // The queue is nulled before draining, under the same lock that enqueueCall uses. Any
            // call made afterwards is therefore dispatched directly, and none lands in a queue
            // that is no longer read.
            pendingCalls = null
            if (original != null) {
                while (!original.isEmpty()) {
                    val callInfo = original.removeFirst()
                    dispatchJsCall(callInfo)
                }
            }
        }
    }
    private fun emitEvent(eventName: String, eventData: Any? = null) {
        val jo = JSONObject()
        jo.put("eventName", eventName)
        // eventData is put only when present, so JS sees no key at all rather than a null value.
        if (eventData != null) {
            jo.putOpt("eventData", eventData)
        }
        callJs("dispatchEvent", jo)
    }

    /**Native交互基础能力*/
    private fun log(errorStr: String) {
        if (debug) {
            Log.d(tag, errorStr)
        }
    }
    @Synchronized
    private fun enqueueCall(request: CallInfo) {
        // Before JS_INIT, calls are queued in arrival order; after it, they are sent at once.
        val calls = pendingCalls
        if (calls != null) {
            calls.addLast(request)
            log("queueJsCall, queue size = " + calls.size)
        } else {
            dispatchJsCall(request)
        }
    }
    private fun dispatchJsCall(request: CallInfo) {
        val bridge = this
        val cId = request.callbackId
        val callback = request.callback
        // The callback is registered only under a non-empty id, and before the script runs, so a
        // reply cannot arrive ahead of its entry.
        if (cId != null && !cId.isEmpty() && callback != null) {
            callbacks[cId] = callback
        }
        // The script's return value, if any, is passed to handleJsResult together with this
        // request.
        webView.executeJS(String.format("QYBridge.callJs(%s)", request.toString())){
            handleJsResult(request, bridge,it)
        }
        log("dispatchJsCall, request: $request")
    }
    private fun removeCallback(request: CallInfo) {
        val cId = request.callbackId
        if (cId != null && !cId.isEmpty()) {
            callbacks.remove(cId)
        }
    }

}
