/*
 * WebChromeClient that intercepts JavaScript prompt() calls whose message parses as a JSON object
 * with a method key, answering them at once with callNative's string while bridgeReady() returns
 * true. Alerts, every other prompt and the progress, title, icon and fullscreen callbacks go to
 * delegate, which can be swapped at any time.
 */
package app.webbridge

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import org.json.JSONObject

/**
 * The web container's own chrome client: a bridge call sent through prompt() (a JSON call with a method) is answered
 * by the bridge while it is ready; everything else goes to the client the screen set (delegate).
 */
class DelegatingWebChromeClient(
    private val context: Context,
    private val bridgeReady: () -> Boolean,
    private val callNative: (String) -> String
) : WebChromeClient() {

    var delegate: WebChromeClient? = null

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        // All four checks must pass; a bridge-shaped prompt that arrives before the bridge is
        // ready falls through to the delegate like any other prompt.
        if (message != null && result != null && bridgeReady() && isBridgeCall(message)) {
            // The string becomes prompt()'s return value in the page; returning true tells the
            // WebView the prompt was handled.
            result.confirm(callNative(message))
            return true
        }
        // With no delegate, super's default lets the WebView show its own prompt dialog.
        return delegate?.onJsPrompt(view, url, message, defaultValue, result) ?: super.onJsPrompt(view, url, message, defaultValue, result)
    }

    private fun isBridgeCall(message: String): Boolean =
        try {
            // For example {"method":"x"} counts, while plain text makes the constructor throw and
            // a JSON object without method gives false.
            JSONObject(message).has("method")
        } catch (e: Exception) {
            false
        }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean =
        delegate?.onJsAlert(view, url, message, result) ?: super.onJsAlert(view, url, message, result)

    /**
     * These four callbacks are dropped when delegate is null; none of them falls back to super.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        delegate?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        delegate?.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        delegate?.onReceivedIcon(view, icon)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        delegate?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        delegate?.onHideCustomView()
    }
}
