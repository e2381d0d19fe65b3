/*
 * Wraps an existing WebViewClient and forwards the callbacks it overrides to that client, so the
 * wrapped client's behaviour stays in charge. It adds one thing: requests the wrapped client
 * leaves unanswered can be served from the app's bundled assets through a WebViewAssetLoader. Two
 * callbacks are gated on the API level before they are forwarded. The loader is created lazily,
 * the first time a request-based interception falls through.
 */
package app.webbridge

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewAssetLoader

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient

/**
 * `context` is used only to build the asset handler. `originalClient` receives the forwarded
 * callbacks, and its answers take priority over the asset loader and over the superclass.
 */
@QAPMInstrumented
class AssetWebViewClient(
    private val context: Context,
    private val originalClient: WebViewClient
) : QAPMWebViewClient() {

    private val assetLoader: WebViewAssetLoader by lazy {
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .build()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        // This legacy URL-string overload only forwards the call; it never reaches the asset
        // loader, so asset serving depends on the request-based overload.
        return originalClient.shouldInterceptRequest(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        originalClient.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        originalClient.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        originalClient.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        originalClient.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        originalClient.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        originalClient.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: ClientCertRequest?
    ) {
        originalClient.onReceivedClientCertRequest(view, request)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        originalClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        originalClient.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        originalClient.onReceivedHttpError(view, request, errorResponse)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        originalClient.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        originalClient.onReceivedSslError(view, handler, error)
    }

    /**
     * Below API 26 this returns false without asking the wrapped client. False tells WebView that
     * the renderer crash was not handled.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originalClient.onRenderProcessGone(view, detail)
    }

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        // Below API 27 the hit is dropped, so the wrapped client never sees it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            originalClient.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        originalClient.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        originalClient.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        originalClient.onUnhandledKeyEvent(view, event)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The wrapped client gets the first chance to answer, so any response it builds overrides
        // a bundled asset with the same URL.
        val resp = originalClient.shouldInterceptRequest(view, request)
        if (resp != null) return resp
        // The loader returns null for URLs outside its domain or path, which lets WebView load
        // them normally.
        return assetLoader.shouldInterceptRequest(request.url)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return originalClient.shouldOverrideKeyEvent(view, event)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Unlike the request overload, this string version uses only the wrapped client's answer.
        return originalClient.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The `||` short-circuits, so the superclass is consulted only when the wrapped client
        // returns false.
        return originalClient.shouldOverrideUrlLoading(view, request) || super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        originalClient.onReceivedError(view, request, error)
    }
}
