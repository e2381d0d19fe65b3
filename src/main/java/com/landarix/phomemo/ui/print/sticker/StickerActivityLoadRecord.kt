/*
 * Rebuilds a saved record's stickers by reading each sticker kind for the record id from the
 * sticker DAO and adding each one to the activity's drag view. Database reads, bitmap decoding and
 * QR generation run in the caller's coroutine context, and only the view work switches to
 * Dispatchers.Main. Kinds load in a fixed order: text, table, image, emoji, then QR code.
 */
package com.landarix.phomemo.ui.print.sticker

import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.utils.QrCodeCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

suspend fun StickerActivity.loadRecordStickers(recordId: Long) {
    with(AppDatabase.getInstance().stickerDao()) {
        // 文字
        for (text in getText(recordId)) {
            // Each sticker switches to the main thread on its own, so views are added one at a
            // time as each is read.
            withContext(Dispatchers.Main) {
                loadTextSticker(text)
            }
        }

        // 表格
        for (table in getTable(recordId)) {
            withContext(Dispatchers.Main) {
                loadTableSticker(table)
            }
        }

        // 图片
        for (image in getImage(recordId)) {
            // The image bitmap is decoded through Luban's getBitmap extension before the switch,
            // so decoding stays out of the main-thread block.
            val bmp = Luban.with(this@loadRecordStickers).getBitmap(image.imgPath)
            withContext(Dispatchers.Main) {
                loadImageSticker(bmp, image)
            }
        }

        // emoji
        for (emoji in getEmoji(recordId)) {
            withContext(Dispatchers.Main) {
                loadEmojiSticker(emoji)
            }
        }

        // 二维码
        for (qrCode in getQrcode(recordId)) {
            // The QR bitmap is generated again from the stored text at the stored width and
            // height, not loaded from a file.
            val qrcode = QrCodeCreator.createQRCode(
                    qrCode.text, qrCode.width, qrCode.height, null
            )
            withContext(Dispatchers.Main) {
                val imageView = ImageView(this@loadRecordStickers)
                imageView.background = ImageUtils.bitmap2Drawable(qrcode)

                // This overload places the view at the saved left and top with the saved rotation,
                // and PROPORTION zoom keeps its aspect ratio.
                findViewById<DragView>(R.id.drag_view).addDragView(
                        imageView, qrCode.left, qrCode.top, qrCode.width, qrCode.height,
                        qrCode.rotation, qrCode, MoveLayout.ZoomMode.PROPORTION,
                        qrCodeDoubleClickListener
                )
            }
        }
    }
}
