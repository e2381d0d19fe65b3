/*
 * Builds the print preview image behind a progress dialog. In print mode 0 it snapshots the
 * visible container at its current height. In other modes it captures the whole web page from the
 * WebView's content height and slices it. Both paths scale the image to mPrintWidth inside
 * launchOnIO, pass it to refreshPreview, then dismiss the progress on the main thread.
 */
package com.landarix.phomemo.ui.print.webpager

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.ProgressUtils
import extern.XBitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun WebPrintActivity.previewWithProgress(printWidth: Int) {
    ProgressUtils.show(this)
    //先设置预览图
    findViewById<FrameLayout>(R.id.web_container).post {
        if (printMode == 0) {
            var container: ViewGroup = findViewById<FrameLayout>(R.id.web_container)
            // When the web page is hidden, snapshot the main container instead
            if (findViewById<RelativeLayout>(R.id.rl_web).visibility == View.GONE) {
                container = findViewById<RelativeLayout>(R.id.main_container)
            }
            launchOnIO {
                val resizeByWidth = BitmapUtil.resizeByWidth(
                    getBitmapByView(container, container.height),
                    mPrintWidth
                )
                refreshPreview(resizeByWidth)
                // The progress dialog is a view, so it is dismissed back on the main thread.
                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                }
            }
        } else {
            val contentHeightWebView = findViewById<WebView>(R.id.web_view).contentHeight
            // A content height of 0 means the page has not rendered yet, and there is nothing to
            // capture.
            if (contentHeightWebView != 0) {
                launchOnIO {
                    val resizeByWidth = BitmapUtil.resizeByWidth(
                        XBitmapUtil.slicing(getFullWebViewSnapshot(contentHeightWebView)),
                        mPrintWidth
                    )
                    refreshPreview(resizeByWidth)
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                    }
                }
            } else {
                // Page not laid out yet, retry later
                findViewById<WebView>(R.id.web_view).postDelayed({
                    // Retries through getPreview after 500 ms and keeps the progress dialog
                    // showing until a height is available.
                    getPreview(printWidth)
                }, 500)
            }
        }
    }
}
