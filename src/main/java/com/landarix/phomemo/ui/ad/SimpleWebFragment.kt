package com.landarix.phomemo.ui.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.landarix.phomemo.ui.BaseFragment

/**
 * A plain web page opened from a banner, hosted by BackAbleActivity: it loads the bundle's URL, follows links in
 * place and goes back through the page history before closing. With the title shown, the host's title is the
 * page's title.
 */
class SimpleWebFragment : BaseFragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val showTitle = arguments?.getBoolean(BUNDLE_SHOW_TITLE, true) ?: true
        return WebView(inflater.context).also { web ->
            web.settings.javaScriptEnabled = true
            web.webViewClient = WebViewClient()
            web.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (showTitle && title != null) activity?.title = title
                }
            }
            webView = web
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(BUNDLE_URL)?.let { webView?.loadUrl(it) }
    }

    override fun onBackPressed(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_URL = "url"
        private const val BUNDLE_SHOW_TITLE = "show_title"

        @JvmStatic
        @JvmOverloads
        fun newBundle(url: String, showTitle: Boolean = true): Bundle =
            bundleOf(BUNDLE_URL to url, BUNDLE_SHOW_TITLE to showTitle)
    }
}
