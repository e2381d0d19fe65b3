/*
 * Builds a 400 by 400 QR code bitmap from text and either places it as a new draggable sticker or
 * swaps it into an existing sticker layout. A new sticker is added to the drag view with a QrCode
 * tag, and an input dialog opens immediately. The sticker also gets a double-click handler that
 * reopens the same dialog later. Confirmed text is passed to loadQrCode along with the target
 * layout. Whenever the soft-input listener reports a positive value, both edit fields lose focus
 * and the scroll view moves to the sticker's top margin.
 */
package com.landarix.phomemo.ui.print.sticker

import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import com.blankj.utilcode.util.ImageUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.EditViewDialogFragment
import com.landarix.phomemo.utils.QrCodeCreator
import com.landarix.phomemo.widget.MyImageView
import io.github.mthli.knife.KnifeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StickerActivity.addQrCodeSticker(text: String, oldMoveLayout: MoveLayout?) {
    val layoutWidth = 400
    val layoutHeight = 400

    // The bitmap is encoded before the switch to the main dispatcher, so this work runs on the
    // caller's dispatcher and only view changes happen inside withContext.
    val bitmap = QrCodeCreator.createQRCode(text, layoutWidth, layoutHeight, null)!!

    withContext(Dispatchers.Main) {
        // A null oldMoveLayout means a new sticker is created; otherwise the existing layout is
        // updated in place.
        if (oldMoveLayout == null) {
            val myImageView = MyImageView(this@addQrCodeSticker)
            myImageView.background = ImageUtils.bitmap2Drawable(bitmap)
            val moveLayout =
                findViewById<DragView>(R.id.drag_view).addDragView(
                    myImageView,
                    bitmap.width,
                    bitmap.height,
                    Sticker.QrCode(),
                    object : MoveLayout.OnMoveLayoutDoubleClickListener {
                        override fun onDoubleClick(layout: MoveLayout) {
                            val title = resources.getString(R.string.Key_Input)
                            val message = resources.getString(R.string.Key_Input)

                            val editViewDialogFragment = EditViewDialogFragment.newInstance(title, message)
                            editViewDialogFragment.setOnConfirm {
                                findViewById<KnifeText>(R.id.edittext).clearFocus()//取消文字的焦点
                                findViewById<KnifeText>(R.id.edittext2).clearFocus()//取消文字的焦点
                                loadQrCode(it, layout)
                            }

                            // The tag is read from the clicked layout, so each sticker's dialog
                            // shows its own text.
                            val qrcode = layout.tag as Sticker.QrCode
                            // The dialog is prefilled only when the text differs from the default
                            // placeholder string.
                            if (qrcode.text != resources.getString(R.string.qrcode_default_text)) {
                                editViewDialogFragment.setText(qrcode.text)
                            }
                            editViewDialogFragment.show(supportFragmentManager)
                            editViewDialogFragment.setOnSoftInputChangedListener {
                                // A positive value scrolls to the current layout's top margin; for
                                // example, a topMargin of 600 scrolls the view to y=600.
                                if (it > 0) {
                                    findViewById<KnifeText>(R.id.edittext).clearFocus()//取消文字的焦点
                                    findViewById<KnifeText>(R.id.edittext2).clearFocus()//取消文字的焦点
                                    val currentMoveLayout = findViewById<DragView>(R.id.drag_view).currentMoveLayout
                                    findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, (currentMoveLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
                                }
                            }
                        }
                    }
                )
            (moveLayout.tag as Sticker.QrCode).text = text
            findViewById<KnifeText>(R.id.edittext).clearFocus()//取消文字的焦点
            findViewById<KnifeText>(R.id.edittext2).clearFocus()//取消文字的焦点

            val title = resources.getString(R.string.Key_Insert)
            val message = resources.getString(R.string.Key_Input)
            val editViewDialogFragment = EditViewDialogFragment.newInstance(title, message)
            editViewDialogFragment.setOnConfirm {
                findViewById<KnifeText>(R.id.edittext).clearFocus()//取消文字的焦點
                findViewById<KnifeText>(R.id.edittext2).clearFocus()//取消文字的焦點

                // The target is read from the drag view at confirm time rather than reusing
                // moveLayout.
                val currentMoveLayout = findViewById<DragView>(R.id.drag_view).currentMoveLayout
                loadQrCode(it, currentMoveLayout)
            }
            editViewDialogFragment.show(supportFragmentManager)
            editViewDialogFragment.setOnSoftInputChangedListener {
                Log.i("currentMoveLayout", it.toString())
                if (it > 0) {
                    findViewById<KnifeText>(R.id.edittext).clearFocus()//取消文字的焦點
                    findViewById<KnifeText>(R.id.edittext2).clearFocus()//取消文字的焦點
                    findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, (moveLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
                }
            }
        } else {
            (oldMoveLayout.contentView as ImageView).background = ImageUtils.bitmap2Drawable(bitmap)
            (oldMoveLayout.tag as Sticker.QrCode).text = text
        }
    }
}
