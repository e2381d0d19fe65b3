/*
 * Runs a browser screen that prints web pages: a grid of saved websites and an address bar share
 * the main panel, and entering text or launching with EXTRA_URL switches to the web panel and
 * loads the page. The bottom bar moves through history, changes text zoom and offers two print
 * choices, current page or whole page. Each choice records printMode and calls the inherited
 * preview flow. When preview runs, getPreview reaches previewWithProgress, and
 * getFullWebViewSnapshot renders the WebView scaled to the print width. After each page load,
 * injected JavaScript sends the page markup back through the java_obj bridge into html.
 */
package com.landarix.phomemo.ui.print.webpager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.WebIconModel
import com.landarix.phomemo.dialog.CreateWebsiteDialog
import com.landarix.phomemo.ui.print.webpager.adapter.WebsiteAdapter
import com.landarix.phomemo.ui.print.webpager.dialog.PrintWebHelpDialog
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.FontSizeUtils
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils

import kotlinx.android.synthetic.main.activity_web_print.*
import kotlin.math.min

/**
 * Inherits the print preview flow; mPrintEventId, mCompleteEventId and mPaperWidth are fields of
 * ImagePreviewActivity.
 */
class WebPrintActivity : ImagePreviewActivity() {

    var mCommonWebsiteAdapter: WebsiteAdapter? = null
    /**
     * Passed to the adapter in initView and filled by loadWebsites on the IO dispatcher from
     * initData.
     */
    var websiteList: MutableList<WebIconModel> = mutableListOf()

    /**
     * Text zoom percent for the WebView, restored from and saved through FontSizeUtils, kept
     * between 70 and 130 in steps of 10.
     */
    private var fontSize = 100
    private var helpDialog: PrintWebHelpDialog? = null
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    var dialog: CreateWebsiteDialog? = null
    var isManage = false
    /**
     * -1 until a print choice or getPreview sets PRINT_MODE_CURRENT_PAGE or PRINT_MODE_ALL_PAGE.
     */
    var printMode = -1

    companion object {
        const val EXTRA_URL = "url"
        private const val PRINT_MODE_CURRENT_PAGE = 0
        private const val PRINT_MODE_ALL_PAGE = 1

        /**
         * The extra is added only for a non-empty url, so initData finds nothing to open when none
         * was given.
         */
        fun newIntent(context: Context, url: String? = null): Intent {
            return Intent(context, WebPrintActivity::class.java).also {
                if (!TextUtils.isEmpty(url)) {
                    it.putExtra(EXTRA_URL, url)
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any WebView exists, so it comes before setContentView inflates web_view;
        // it lets draw() render the whole document rather than only the visible part, which the
        // full-page snapshot relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }

        mPrintEventId = "ac_printWeb_print"
        mCompleteEventId = "ac_printWeb_printComplete"

        setContentView(R.layout.activity_web_print)

        // Order matters: initView creates the adapter that setListener dereferences with !!, and
        // initWebView configures web_view before initData may load a URL into it.
        initView()

        initWebView()

        setListener()

        // 底部栏添加监听事件
        setBottomBarListener()

        // 浏览器栏监听事件
        setWebViewTitleBarListener()

        initData()

        //注册网络监听
        registerNetworkReceiver()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Saved websites are laid out four per row.
        rv_common_website.layoutManager = GridLayoutManager(this, 4)
        mCommonWebsiteAdapter = WebsiteAdapter(this, websiteList)
        rv_common_website.adapter = mCommonWebsiteAdapter

        fontSize = FontSizeUtils.getFontSize(true)
        web_view.settings.textZoom = fontSize
        // 默认后退前进按钮不可用
        go_back.isEnabled = false
        go_forward.isEnabled = false
        iv_text_size.isEnabled = false
    }

    /**
     * 初始化 WebView
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "JsWebView")
    private fun initWebView() {
        web_view.setWebChromeClient(WebViewChromeClient())
        web_view.webViewClient = client
        // The name java_obj must match window.java_obj in the script injected by onPageFinished.
        web_view.addJavascriptInterface(InJavaScriptLocalObj(), "java_obj")
        //设置是否支持通过JS打开新的窗口
        web_view.settings.javaScriptCanOpenWindowsAutomatically = true
        //设置是否支持缩放
        web_view.settings.setSupportZoom(true)
        //设置内置的缩放工具是否显示
        web_view.settings.displayZoomControls = false
        //设置是否支持屏幕的缩放功能
        web_view.settings.builtInZoomControls = true
        //开启应用程序缓存
        web_view.settings.setAppCacheEnabled(true)
        //开启dom
        web_view.settings.domStorageEnabled = true
        web_view.settings.javaScriptEnabled = true
        //设置缓存模式
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //开启数据库存储
        web_view.settings.databaseEnabled = true

        //设置是否支持文件访问
        web_view.settings.allowFileAccess = false
        //设置是否保存密码
        web_view.settings.savePassword = true
        //设置布局算法
        web_view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        //获得控件焦点
        web_view.requestFocus()
        //设置背景色
        web_view.setBackgroundColor(Color.parseColor("#F6F6F6"))
        //去掉水平滚动条
        web_view.isHorizontalScrollBarEnabled = false
        //去掉垂直滚动条
        web_view.isVerticalScrollBarEnabled = false
        //允许加载网络图片
        web_view.settings.blockNetworkImage = false

        //支持混合内容（Mixed Content，即在加载的 HTTPS 协议网页中是否允许加载 HTTP 内容）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val webSetting = web_view.settings
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        } else {
            val webSetting = web_view.settings
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    /**
     * 添加监听事件
     */
    private fun setListener() {

        iv_back.setOnClickListener {
            finish()
        }

        iv_help.setOnClickListener {
            showHelpDialog()
        }

        tv_manage.setOnClickListener {
            // Flips manage mode, tells the adapter, and swaps the button label between Done and
            // Manage.
            isManage = !isManage
            mCommonWebsiteAdapter!!.changeIsManage(isManage)
            if (isManage) {
                tv_manage.text = getString(R.string.Key_Done)
            } else {
                tv_manage.text = getString(R.string.Key_Manage)
            }
        }

        iv_main_search.setOnClickListener {
            showWebView(et_main_url.text.toString().trim())
        }

        et_main_url.setOnEditorActionListener { _, _, _ ->
            showWebView(et_main_url.text.toString().trim())
            // Returning false leaves the editor action to its default handling as well.
            false
        }

        iv_main_clear.setOnClickListener {
            et_main_url.setText("")
        }

        mCommonWebsiteAdapter!!.setListen(WebPrintItemListener(this))
    }

    /**
     * 前进后退、字体大小和打印
     */
    @SuppressLint("SetTextI18n")
    private fun setBottomBarListener() {
        // 后退
        go_back.setOnClickListener {
            web_view.goBack()
        }

        // 前进
        go_forward.setOnClickListener {
            web_view.goForward()
        }

        // 修改字体
        iv_text_size.setOnClickListener {
            // The text size panel and the print panel are never left open together: opening one
            // hides the other.
            iv_text_size.isSelected = !iv_text_size.isSelected
            view_text_size_choose.visibility = if (iv_text_size.isSelected) View.VISIBLE else View.GONE
            view_print_choose.visibility = View.GONE
        }

        // 打印
        iv_print.setOnClickListener {
            iv_text_size.isSelected = false
            view_text_size_choose.visibility = View.GONE
            if (view_print_choose.visibility == View.GONE) {
                view_print_choose.visibility = View.VISIBLE
            } else {
                view_print_choose.visibility = View.GONE
            }
        }

        large.setOnClickListener {
            // The step is applied before the bound check, so at 120 a click gives 130, which is
            // saved and applied; at 130 it gives 140, is reset to 130 and returns without saving.
            fontSize += 10
            if (fontSize > 130) {
                fontSize = 130
                return@setOnClickListener
            }
            FontSizeUtils.setFontSize(fontSize, true)

            web_view.settings.textZoom = fontSize
        }

        small.setOnClickListener {
            // Mirror of the enlarge step: at 80 a click gives 70 and is applied; at 70 it gives
            // 60, is reset to 70 and nothing is saved.
            fontSize -= 10
            if (fontSize < 70) {
                fontSize = 70
                return@setOnClickListener
            }
            FontSizeUtils.setFontSize(fontSize, true)

            web_view.settings.textZoom = fontSize
        }

        tv_print_current.setOnClickListener {
            printMode = PRINT_MODE_CURRENT_PAGE
            preview(true, false)
            view_print_choose.visibility = View.GONE
        }

        tv_print_all.setOnClickListener {
            // With no page shown there is nothing long to print, so this runs the current-page
            // handler instead.
            if (web_view.visibility == View.GONE) {
                tv_print_current.callOnClick()
                return@setOnClickListener
            }
            printMode = PRINT_MODE_ALL_PAGE
            preview(true, false)
            view_print_choose.visibility = View.GONE
        }

    }

    /**
     * 添加标题监听
     */
    private fun setWebViewTitleBarListener() {
        tv_web_cancel.setOnClickListener {
            hideWebView()
        }

        // 搜索
        iv_web_search.setOnClickListener {
            // loadUrl returns the normalized address or search URL, which replaces the typed text.
            et_web_url.setText(loadUrl(et_web_url.text.toString().trim()))
            et_web_url.clearFocus()
        }

        et_web_url.setOnEditorActionListener { _, _, _ ->
            et_web_url.setText(loadUrl(et_web_url.text.toString().trim()))
            et_web_url.clearFocus()
            false
        }

        // 清理
        iv_web_clear.setOnClickListener {
            et_web_url.setText("")
            et_web_url.clearFocus()
            // Clearing the field also closes the soft keyboard.
            KeyboardUtils.hideSoftInputByToggle(this)
        }
    }

    private fun initData() {
        // Website list loading runs off the main thread while the rest of initData continues.
        launchOnIO { loadWebsites() }
        //进行跳转
        val intent = intent
        if (intent != null) {
            val url = intent.getStringExtra(EXTRA_URL)
            if (!TextUtils.isEmpty(url)) {
                // The !! holds because isEmpty has just rejected null.
                showWebView(url!!)
            }
        }
    }

    /**
     * 显示 help 页面
     */
    private fun showHelpDialog() {
        // The dialog is created once and reused; the isVisible check keeps it from being shown
        // twice.
        if (helpDialog == null) {
            helpDialog = PrintWebHelpDialog.getInstance()
        }

        if (!helpDialog!!.isVisible) {
            helpDialog!!.show(supportFragmentManager, "PrintWebHelpDialog")
        }
    }

    fun showWebView(url: String) {
        et_web_url.setText(loadUrl(url))
        // Drops the back/forward list so history from an earlier visit does not carry into this
        // one.
        web_view.clearHistory()
        rl_main.visibility = View.GONE
        rl_web.visibility = View.VISIBLE
        iv_text_size.isEnabled = true
    }

    /**
     * 隐藏 WebView
     */
    private fun hideWebView() {
        rl_main.visibility = View.VISIBLE
        rl_web.visibility = View.GONE
        iv_text_size.isEnabled = false
        // Leaving the web panel discards form data and the cache, including disk files.
        web_view.clearFormData()
        web_view.clearCache(true)
    }

    private fun loadUrl(url: String): String {
        val tempUrl = if (url.trim().startsWith("http://") || url.trim().startsWith("https://")) {
            url.trim()
        } else {
            "http://" + url.trim()
        }
        //如果输入的是网址则打开网址，如果是关键字则搜索关键字
        val finalUrl = if (Patterns.WEB_URL.matcher(tempUrl).matches()) {
            tempUrl
        } else if (!TextUtils.isEmpty(url)) {
            "https://www.google.com/search?q=${Uri.encode(url)}"
        } else {
            "https://www.google.com"
        }
        web_view.loadUrl(finalUrl)
        return finalUrl
    }

    fun getBitmapByView(scrollView: View, height: Int): Bitmap? {
        // Uses the view's current width and the caller's height; the white fill keeps transparent
        // areas white in the image.
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        scrollView.draw(canvas)
        return bitmap
    }

    public override fun getPreview(printWidth: Int) {
        // On the main panel there is no web page, so the whole-page mode is forced back to current
        // page.
        if (rl_web.visibility == View.GONE) {
            printMode = PRINT_MODE_CURRENT_PAGE
        }
        launchOnUI { previewWithProgress(printWidth) }
    }

    private fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Only a connectivity change that ends in a connected state redraws the website
                // grid.
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION && NetworkUtils.isConnected()) {
                    mCommonWebsiteAdapter!!.notifyDataSetChanged()
                }
            }
        }

        registerReceiver(mNetBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters once and clears the reference so a second onDestroy cannot unregister again.
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver)
            mNetBroadcastReceiver = null
        }
    }

    inner class InJavaScriptLocalObj {
        @SuppressLint("ObsoleteSdkInt")
        @JavascriptInterface
        fun getHtmlSource(html: String) {
            this@WebPrintActivity.html = html
        }
    }

    /**
     * Reset to null in onPageStarted and set again once the injected script reports the markup.
     */
    private var html: String? = null

    fun getFullWebViewSnapshot(contentHeight: Int): Bitmap {
        val width = PrintUtil.getPrintWidth(mPaperWidth)
        // Example: a print width of 384 px and a 1080 px wide web_view give a scale of about
        // 0.356. A contentHeight of 1000 CSS px at density 3 then gives 3000 × 0.356 + 0.5, which
        // rounds down to 1067 px.
        val scale = width / web_view.width.toFloat()
        val height = (contentHeight * resources.displayMetrics.density * scale + 0.5).toInt()
        val bitmap = try {
            // The bitmap height is capped at 10100 px; draw() under the scaled canvas fits the
            // page width to the print width.
            val bitmap = Bitmap.createBitmap(width, min(height, 10100), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale)
            web_view.draw(canvas)

            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            val newHeight = 4000
            val bitmap = Bitmap.createBitmap(width, min(height, newHeight), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale)
            web_view.draw(canvas)

            bitmap
        }
        return bitmap
    }

    private val client = object : WebViewClient() {
        var startUrl: String = ""

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) return false

            try {
                // Non-web schemes are handed to another app through ACTION_VIEW. If none can open
                // it, the exception is caught and loading is still cancelled by returning true.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
            } catch (e: Exception) {
                return true
            }
            // Below API 26 the link is loaded into the same view by hand and consumed; from API 26
            // on, returning false lets the WebView load it itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view!!.loadUrl(url)
                return true
            }
            return false
        }

        //页面开始加载时调用
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // A progress indicator covers the load and is dismissed in onPageFinished.
            ProgressUtils.show(this@WebPrintActivity)
            super.onPageStarted(view, url, favicon)
            startUrl = url
            // Clears the previous page's markup so a stale copy is not kept while the new page
            // loads.
            html = null
        }

        //在页面加载结束时调用
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 设置后退，前进按钮的状态
            if (web_view != null) {
                // History state is read after every load, so back and forward track the current
                // page.
                go_back.isEnabled = web_view.canGoBack()
                go_forward.isEnabled = web_view.canGoForward()
            }

            // Sends the innerHTML of the html element, meaning the markup inside the tag but not
            // the tag itself, to getHtmlSource.
            view.loadUrl("javascript:window.java_obj.getHtmlSource(document.getElementsByTagName('html')[0].innerHTML);")
            ProgressUtils.dismiss()
        }
    }
}
