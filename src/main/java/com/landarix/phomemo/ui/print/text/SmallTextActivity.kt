/*
 * Turns text typed or pasted into an edit field into a black-on-white bitmap as wide as the
 * printer and feeds it to the preview screen for printing. The print button rejects fast repeat
 * taps, empty text and missing storage permission, then hides the keyboard and starts the preview.
 * getPreview shows a progress dialog, draws the bitmap off the main thread with
 * generatePrintBitmap and passes it to refreshPreview. The second title button instead saves a
 * snapshot of the edit field to the pictures folder.
 */
package com.landarix.phomemo.ui.print.text

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.muddzdev.pixelshot.PixelShot
import com.landarix.phomemo.PrinterInfo
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceHelper
import kotlinx.android.synthetic.main.activity_small_text.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmallTextActivity : ImagePreviewActivity() {

  companion object {
    fun newIntent(context: Context): Intent {
      return Intent(context, SmallTextActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mPrintEventId = "ac_smallWord_print"
    mCompleteEventId = "ac_smallWord_printComplete"

    setContentView(R.layout.activity_small_text)

    // Keeps the field at least forty lines tall even while empty.
    edit_text.minLines = 40
    edit_text.setHint(R.string.Key_Paste)

    iv_back.setOnClickListener { finish() }

    iv_right.setImageResource(R.drawable.title_bar_icon_print)
    iv_right.visibility = View.VISIBLE
    iv_right.setOnClickListener {
      if (isClickFast()) {
        return@setOnClickListener
      }
      if (TextUtils.isEmpty(edit_text.text)) {
        ToastUtil.toast(resources.getString(R.string.Key_Empty))
        return@setOnClickListener
      }
      // If permission is not yet granted, this tap does nothing more and the user must tap again.
      if (PermissionsUtils.checkWriteStoragePermission(this)) {
        edit_text.clearFocus()
        KeyboardUtils.hideSoftInputByToggle(this)
        preview(true, false)
      }
    }

    tv_title.setText(R.string.Key_Micro)

    iv_right_1.visibility = View.VISIBLE
    iv_right_1.setImageResource(R.mipmap.smallword)
    iv_right_1.setOnClickListener {
      if (TextUtils.isEmpty(edit_text.text)) {
        ToastUtil.toast(resources.getString(R.string.Key_Empty))
        return@setOnClickListener
      }
      edit_text.clearFocus()
      if (PermissionsUtils.checkWriteStoragePermission(this@SmallTextActivity)) {
        edit_text.clearFocus()
        // The snapshot is taken 500 ms later on the main thread, and the toast appears right after
        // save() is called, whatever its outcome.
        Handler().postDelayed({
          saveToSystemGallery(edit_text)
          ToastUtil.toast(getString(R.string.Key_SavedAlbum))
        }, 500)
      }
    }

    edit_text.requestFocus()
    KeyboardUtils.showSoftInput(this)
  }

  override fun onPause() {
    super.onPause()
    KeyboardUtils.hideSoftInput(this)
  }

  override fun getPreview(printWidth: Int) {
    // The progress dialog is shown on the main thread, the bitmap is built on an IO coroutine, and
    // dismissal switches back to Main because dialogs must be touched on the UI thread.
    launchOnUI {
      edit_text.clearFocus()
      ProgressUtils.show(this@SmallTextActivity)
      launchOnIO {
        val bmpScale = generatePrintBitmap(printWidth)
        refreshPreview(bmpScale)
        withContext(Dispatchers.Main) { ProgressUtils.dismiss() }
      }
    }
  }

  private fun generatePrintBitmap(printWidth: Int): Bitmap {
    // Resources.getFont only exists from Android O, so older versions load the font file through
    // the helper.
    val typeface = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      TypefaceHelper.get(this, "sgss_medium.otf")
    } else {
      resources.getFont(R.font.sgss_medium)
    }

    val paint = TextPaint()
    paint.typeface = typeface
    paint.color = Color.BLACK
    paint.isAntiAlias = false
    // Printers whose PRINTER_DOT is 576 get 24 px text, all others 18 px.
    paint.textSize = if (PrinterInfo.PRINTER_DOT == 576) 24F else 18F
    // Text wraps at printWidth with single spacing and no font padding, so the layout height and
    // thus the bitmap height grow with the number of wrapped lines.
    val staticLayout =
      StaticLayout(edit_text.text, paint, printWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
    val bmpOriginal =
      Bitmap.createBitmap(printWidth, staticLayout.height, Bitmap.Config.ARGB_8888)
    // A new ARGB_8888 bitmap starts transparent, so it is filled white before the black text is
    // drawn.
    bmpOriginal.eraseColor(Color.WHITE)
    val canvas = Canvas(bmpOriginal)
    staticLayout.draw(canvas)
    return bmpOriginal
  }

  // 保存图片到系统相册
  private fun saveToSystemGallery(view: View) {
    // Falls back to the app-specific pictures folder when the public one is unavailable.
    var mediaPath = PathUtils.getExternalPicturesPath()
    if (TextUtils.isEmpty(mediaPath)) {
      mediaPath = PathUtils.getExternalAppPicturesPath()
    }
    // Captures the view as it is drawn on screen, not the print bitmap.
    PixelShot.of(view)
        .setPath(mediaPath)
        .setMediaScan(true)
        .save()
  }
}
