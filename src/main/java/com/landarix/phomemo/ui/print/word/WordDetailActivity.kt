/*
 * Opens a Word document from a file path, converts it to an HTML file on a background coroutine,
 * and shows that file in a WebView for reading and printing. The flow runs from onCreate through
 * readWord to loadUrl, then on to the WebViewClient callbacks, which close the progress dialog,
 * enable the print button and read the page back into html. The print button hands off to the
 * inherited preview flow. getPreview then draws the whole WebView into a bitmap, scales it to the
 * print width and slices it into preview pages. isInPreparation and html are the state shared
 * between the callbacks and the click handlers.
 */
package com.landarix.phomemo.ui.print.word

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.print.text.HorizontalTextActivity
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.ui.print.word.word.utils.WordUtil

import extern.XBitmapUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_word_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

class WordDetailActivity : ImagePreviewActivity() {

    companion object {
        const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"

        /**
         * onCreate reads the path back from this extra; a missing or empty path shows a failure
         * toast and closes the screen at once.
         */
        fun newIntent(context: Context, filePath: String): Intent {
            return Intent(context, WordDetailActivity::class.java)
                .putExtra(EXTRA_FILE_PATH, filePath)
        }
    }

    /**
     * Holds the HTML source of the loaded page. It is cleared on every page start and refilled
     * only after the page finishes, so the vertical text button does nothing while a page loads.
     */
    private var html: String? = null
    /**
     * Stays true while getPreview captures and slices the page; a print tap during that time only
     * shows the progress dialog again.
     */
    var isInPreparation = false
    /**
     * This is the WebView textZoom percentage, so 300 shows text at three times normal size; each
     * size button changes it by 20, for example 300 to 320.
     */
    var defaultFontSize = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPrintEventId = "ac_word_print"
        mCompleteEventId = "ac_word_printComplete"

        // The WebView must draw the whole document, not just the visible part, for getPreview to
        // capture it, and this call must come before any WebView is created, so it runs before
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }

        setContentView(R.layout.activity_word_detail)

        webView.webChromeClient = object : WebChromeClient() {

        }

        webView.webViewClient = client

        setWebView()

        if (intent != null) {
            val filePath = intent.getStringExtra(EXTRA_FILE_PATH)
            if (!TextUtils.isEmpty(filePath)) {
                ProgressUtils.show(this)

                // The document conversion can be slow, so it runs off the main thread, and the
                // WebView is only touched back on Main.
                launchOnIO {
                    val newFile = readWord(filePath!!)
                    withContext(Dispatchers.Main) {
                        if (!TextUtils.isEmpty(newFile)) {
                            if (File(newFile!!).exists()) {
                                webView.loadUrl("file://" + newFile)
                            }
                            webView.settings.textZoom = defaultFontSize
                        } else {
                            ProgressUtils.dismiss()
                            ToastUtils.showLong(getString(R.string.Key_OpenDocumentFail))
                            finish()
                        }
                    }
                }
            } else {
                ToastUtils.showLong(getString(R.string.Key_OpenDocumentFail))
                finish()
            }
        }

        tv_title.setText(R.string.Key_Word)

        iv_back.setOnClickListener {
            finish()
        }

        iv_right.visibility = View.VISIBLE
        // The button stays disabled until onPageFinished, so a capture cannot run on an empty
        // WebView.
        iv_right.isEnabled = false
        iv_right.setOnClickListener {
            if (isClickFast()){
                return@setOnClickListener
            }
            if (isInPreparation) {
                ProgressUtils.show(this)
                return@setOnClickListener
            }
            preview(true, false)
        }

        cd_text_size_setting.setOnCheckedChangeListener { compoundButton, b ->
            val isShow = b
            val visibility = if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            view_text_size_choose.visibility = visibility
        }

        large.setOnClickListener {
            defaultFontSize += 20
            webView.settings.textZoom = defaultFontSize
        }

        small.setOnClickListener {
            defaultFontSize -= 20
            webView.settings.textZoom = defaultFontSize
        }

        verticalplate.isEnabled = true

        // Jsoup strips the tags, so only the plain text of the document goes to
        // HorizontalTextActivity; a null, empty or text-less html does nothing.
        verticalplate.setOnClickListener {
            if(!TextUtils.isEmpty(html)){
                val jsoup = Jsoup.parse(html!!)
                if(jsoup.hasText()){
                    val allText = jsoup.text()
                    startActivity(HorizontalTextActivity.newIntent(this, allText))
                }
            }
        }

    }

    /**
     * JavaScript stays off, while the wide viewport and overview mode fit the page width into the
     * view; pinch zoom works but the on-screen zoom buttons are hidden.
     */
    private fun setWebView() {
        val webSetting = webView.settings

        webView.requestFocus()
        webSetting.javaScriptEnabled = false
        webSetting.javaScriptCanOpenWindowsAutomatically = false
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true

        webSetting.domStorageEnabled = true
        webSetting.useWideViewPort = true
        webSetting.setAppCacheEnabled(true)

        webSetting.loadWithOverviewMode = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.displayZoomControls = false
        webView.isHorizontalScrollBarEnabled = false//水平不显示滚动条
        webView.isVerticalScrollBarEnabled = false//垂直不显示滚动条
    }

    /**
     * 接收页面 html 元素的内部 Html
     */
    inner class InJavaScriptLocalObj {
        @JavascriptInterface
        fun getHtmlSource(html: String) {
            this@WordDetailActivity.html = html
        }
    }

    private val client = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //2 秒后关闭加载框
            launchOnIO {
                delay(2000)
                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                }
            }
            html = null
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            ProgressUtils.dismiss()
            iv_right.isEnabled = true
            // The HTML is read from the loaded file on IO and assigned on Main, so html is only
            // written from the main thread here.
            launchOnIO {
                val source = readHtmlSource(url)
                withContext(Dispatchers.Main) {
                    html = source
                }
            }
        }
    }

    private fun readHtmlSource(url: String): String? {
        val path = Uri.parse(url).path ?: return null
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        return try {
            Jsoup.parse(file, null).html()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



    // 实现了文件读取功能
    fun readWord(file: String): String? {
        // 指定导出文件夹

        val sdcard = Environment.getExternalStorageDirectory()
        // The converter writes into a phomemo/html folder under the external storage root and
        // returns the generated file's path. Exceptions are swallowed and give null, which
        // onCreate treats as a failed open.
        val exportFile = sdcard.absolutePath + File.separator + "phomemo" + File.separator + "html"

        var newFile: String? = null
        try {
            newFile = WordUtil.convert2Html(file, exportFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newFile
    }

    override fun getPreview(printWidth: Int) {
        launchOnUI {
            //获取真是宽高
            val scale: Float = webView.scale
            // contentHeight is in CSS pixels, so it is multiplied by the current scale and rounded
            // to give screen pixels, for example 1000 times 2.625 plus 0.5 gives 2625.
            val height = (webView.contentHeight * scale + 0.5).toInt()
            val webWidth = webView.width
            // 超出最大高度则提示
            if (height <= 56683) {
                ProgressUtils.show(this@WordDetailActivity)
                isInPreparation = true
                launchOnIO {
                    // The bitmap covers the full content height rather than just the visible area,
                    // which depends on the whole-document drawing enabled in onCreate. It is then
                    // scaled to mPrintWidth before slicing.
                    var webBitmap = PrintUtil.shotOfView(webView, webWidth, height)

                    // 先压缩到限制的宽度
                    webBitmap = BitmapUtil.resizeByWidth(webBitmap, mPrintWidth)
                    // 然后分片预览
                    val slices = XBitmapUtil.slicing(webBitmap)

                    refreshPreview(slices)

                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                        isInPreparation = false
                    }
                }
            } else {
                // Pages taller than the limit get an error toast and no capture, and
                // isInPreparation stays false.
                ToastUtils.showLong(getString(R.string.Key_ErrorOutOff))
            }
        }


    }
}
