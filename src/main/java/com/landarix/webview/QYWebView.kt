/*
 * Hosts H5 pages in a WebView wired to a JsBridge. Construction runs initSettings, which
 * configures the settings, installs a delegating chrome client that hands bridge messages to the
 * JsBridge, exposes the bridge to JavaScript, and registers the default native methods. Pages
 * reach native code through methods added with registerMethod, and native code reaches pages
 * through callH5Method. User data, tokens and headers come from an AppConfigProvider that falls
 * back to ProviderHolder. Lifecycle calls are forwarded to the bridge, and asset file URLs are
 * rewritten to the appassets domain before they load.
 */
package com.landarix.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridge.AsyncBridgeMethod
import app.bridge.BridgeMethod
import app.bridge.JsBridge
import app.bridge.JsCallback
import app.bridge.SyncBridgeMethod
import app.bridge.callback.BridgeCallback
import app.bridge.callback.ContainerLifecycle
import app.state.ProviderHolder
import app.webbridge.AssetWebViewClient
import app.webbridge.DelegatingWebChromeClient
import bridge.handler.CloseActivityHandler
import bridge.handler.DeviceInfoHandler
import bridge.handler.OpenPageHandler
import com.landarix.webview.util.Util
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient
import android.annotation.SuppressLint
import contract.AppConfigProvider
import contract.PageActionListener
import org.json.JSONObject

/**
 * The JvmOverloads constructors let the view be inflated from XML or built in code.
 */
open class QYWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle), ContainerLifecycle {

    /*
     * 一些交互界面：
     *     1. 原生提供 H5 能力：registerMethod(method:String, BridgeMethod)
     *     2. 原生调用 H5 能力：callH5Method(method:String, params:Any?, callback:H5Callback?)
     *     3. 向 H5 提供用户信息、Token 和 Header
     * */

    private var appConfigProvider: AppConfigProvider? = null
        get() = field ?: ProviderHolder.state.appConfigProvider

    /**
     * Passing null does not leave the view without config: the getter then falls back to
     * ProviderHolder.state.appConfigProvider.
     */
    fun setAppConfigProvider(appConfigProvider: AppConfigProvider?) {
        this.appConfigProvider = appConfigProvider
    }

    /**
     * 只接受AssetWebViewClient, 其他类型直接抛出异常
     */
    override fun setWebViewClient(client: WebViewClient) {
        // initSettings installs an AssetWebViewClient through this override during construction;
        // any other client type throws a RuntimeException.
        if (client is AssetWebViewClient) {
            super.setWebViewClient(client)
        } else {
            throw RuntimeException("请使用ExtendedWebViewClient～")
        }
    }

    /**
     * 外部设置的WebChromeClient由代理持有
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        // The client actually installed is always the proxy, so an outside client only becomes its
        // delegate and cannot displace bridge handling.
        mWebChromeClientProxy.delegate = client
    }

    /**
     * Lazy, so the bridge is built on first use, which is inside initSettings during construction.
     */
    private val jsBridge by lazy {
        JsBridge(this)
    }

    private var pageActionListener: PageActionListener? = null

    fun setPageActionListener(titleBarListener: PageActionListener) {
        pageActionListener = titleBarListener
    }

    /**
     * 标记Bridge是否可用, 供WebChromeClient代理判断
     */
    @Volatile
    private var bridgeReady = true

    /**
     * The proxy gets a getter for bridgeReady and a lambda that passes each message source to
     * jsBridge.callNative.
     */
    private val mWebChromeClientProxy by lazy {
        DelegatingWebChromeClient(
            context,
            { bridgeReady },
            { source ->
                jsBridge.callNative(source)
            }
        )
    }

    /**
     * This block must stay below the lazy properties and field initializers; moved above them,
     * their delegates would still be null when initSettings runs.
     */
    init {
        initSettings()
    }

    /**
     * 初始化WebView设置, 并注册默认的Bridge方法
     * */
    @SuppressLint("SetJavaScriptEnabled")
    fun initSettings() {
        val p = settings
        p.domStorageEnabled = true
        p.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        p.allowFileAccess = true
        p.allowContentAccess = true
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        p.cacheMode = WebSettings.LOAD_NO_CACHE
        p.javaScriptEnabled = true
        p.loadWithOverviewMode = true
        p.useWideViewPort = true
        p.setSupportMultipleWindows(true)

        // super is used because this class's override would only set the proxy's delegate.
        super.setWebChromeClient(mWebChromeClientProxy)
        // Pages see the bridge as the global object _qybridge.
        super.addJavascriptInterface(jsBridge, "_qybridge")
        // This goes through the override and passes its type check.
        setWebViewClient(AssetWebViewClient(context, DefaultWebViewClient()))

        isFocusable = true
        isFocusableInTouchMode = true

        // Methods are registered after the bridge is attached, on the same lazy JsBridge instance.
        registerDefaultMethods()
    }

    @QAPMInstrumented
    class DefaultWebViewClient : QAPMWebViewClient()

    /**
     * 将file:///android_asset/下的地址转换为appassets域名下的地址
     */
    fun resolveAssetUrl(url: String): String {
        var result = url
        if (url.startsWith("file:///android_asset/")) {
            val realUrl = url.substring("file:///android_asset/".length)
            result = "https://appassets.androidplatform.net/assets/$realUrl"
        }
        return result
    }

    /**
     * Both loadUrl overloads rewrite the URL, so asset pages load under the same domain whichever
     * overload is used.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(resolveAssetUrl(url))
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        super.loadUrl(resolveAssetUrl(url), additionalHttpHeaders)
    }

    override fun onDestroy() {
        // The WebView is destroyed first, then the bridge.
        super.destroy()
        jsBridge.onDestroy()
    }

    /** Frees the page when its screen goes: stops loading, leaves its parent and is destroyed. */
    fun release() {
        // Loading stops before the view is detached from its parent and then destroyed.
        stopLoading()
        (parent as? android.view.ViewGroup)?.removeView(this)
        onDestroy()
    }

    fun executeJS(script: String, result: ValueCallback<String>? = null) {
        // WebView calls must run on the main thread; super calls WebView's evaluateJavascript
        // directly, and the result callback is optional.
        Util.runOnMainThread {
            super.evaluateJavascript(script, result)
        }
    }

    /**
     * This has no WebView counterpart and only tells the bridge that the container was created.
     */
    override fun onCreate() {
        jsBridge.onCreate()
    }

    override fun onPause() {
        // WebView's own pause runs before the bridge is told.
        super.onPause()
        jsBridge.onPause()
    }

    override fun onResume() {
        super.onResume()
        jsBridge.onResume()
    }



    /*******************************************************************************************************************
     *                                              供H5调用的说明                                                     *
     *******************************************************************************************************************/

    /**
     * 默认的能力: 获取设备信息等通用信息
     */
    fun registerDefaultMethods() {
        registerMethod("getDeviceInfo", DeviceInfoHandler(context))
        registerMethod("closePage", CloseActivityHandler(context))
        // Pages opened this way load in this same view through the overridden loadUrl, so asset
        // URLs are rewritten here too.
        registerMethod("openPage", OpenPageHandler(context) { url ->
            JSHookAop.loadUrl(this, url)
            loadUrl(url)
        })

        registerUserInfoMethods()
        registerHeaderMethods()
    }

    fun registerUserInfoMethods() {
        registerMethod("getUserInfo", object : SyncBridgeMethod<JSONObject>() {
            override fun invoke(params: JSONObject?): JSONObject {
                // With no provider, or a null map, the page gets an empty object.
                return JSONObject(appConfigProvider?.userInfo() ?: emptyMap<String, Any?>())
            }
        })

        registerMethod("getToken", object : SyncBridgeMethod<JSONObject>() {
            override fun invoke(params: JSONObject?): JSONObject {
                return JSONObject().apply {
                    // org.json's put with a null value removes the key, so with no token the page
                    // gets {} and not a token field.
                    put("token", appConfigProvider?.token())
                }
            }
        })

        registerMethod("getHeaders", object : SyncBridgeMethod<JSONObject>() {
            override fun invoke(params: JSONObject?): JSONObject {
                return JSONObject(appConfigProvider?.headers() ?: emptyMap<String, Any?>())
            }
        })

        registerMethod(
            "trackEvent", object : AsyncBridgeMethod<Void>() {
                override fun invokeAsync(params: JSONObject?, callback: BridgeCallback<Any>?) {
                    // A missing eventName comes back as an empty string, and no event is sent for
                    // it.
                    val eventName = params?.optString("eventName") ?: ""
                    val eventParams = params?.optJSONObject("params")
                    if (eventName.isNotEmpty()) {
                        appConfigProvider?.trackEvent(eventName, Util.jsonToMap(eventParams))
                    }
                }
            }
        )
    }

    fun registerHeaderMethods() {
        registerMethod(
            "toggleHeader", object : AsyncBridgeMethod<Void>() {
                override fun invokeAsync(params: JSONObject?, callback: BridgeCallback<Any>?) {
                    // optBoolean gives false when the key is missing, so the header is hidden
                    // unless isVisible is sent; true applies only when params is null.
                    val isVisible = params?.optBoolean("isVisible") ?: true
                    pageActionListener?.setHeaderVisible(isVisible)
                }
            }
        )
        registerMethod(
            "onScrollChange", object : AsyncBridgeMethod<Void>() {
                override fun invokeAsync(params: JSONObject?, callback: BridgeCallback<Any>?) {
                    // optDouble gives NaN for a missing key, so NaN is passed on; 0f applies only
                    // when params is null.
                    val scrollX = params?.optDouble("scrollX")?.toFloat() ?: 0f
                    val scrollY = params?.optDouble("scrollY")?.toFloat() ?: 0f
                    val percent = params?.optDouble("percent")?.toFloat() ?: 0f
                    pageActionListener?.onPageScrolled(scrollX, scrollY, percent)
                }
            }
        )
    }

    /**
     * A null handler is silently ignored, so nothing is registered for that name.
     */
    fun registerMethod(method: String, jsObject: BridgeMethod<*>?) {
        jsObject?.run {
            jsBridge.registerMethod(method, this)
        }
    }


    /**
     * 原生调用H5 注册的方法
     */
    fun callH5Method(method: String, params: Any? = null, callback: JsCallback? = null) {
        // params and callback default to null, and the call is handed to the bridge unchanged.
        jsBridge.callJs(method, params, callback)
    }

}
