/*
 * Saves the current sticker layout as a record, working on an IO coroutine started through the
 * activity. It renders the drag view to an image and inserts a Record with that preview path. It
 * then inserts the editor's own text sticker and each move layout's sticker, all under the same
 * record id. Each stored sticker takes its position, size and rotation from its layout. The
 * completion callback runs afterwards on the main thread.
 */
package com.landarix.phomemo.ui.print.sticker

import android.text.TextUtils
import android.view.ViewGroup
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R
import com.landarix.phomemo.data.dao.StickerDao
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.manager.FileManager
import com.landarix.phomemo.utils.FileUtils
import com.landarix.phomemo.utils.SaveViewUtil
import io.github.mthli.knife.KnifeText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveRecordRunnable(private val activity: StickerActivity,
                                             private val dao: StickerDao,
                                             private val recordId: Long,
                                             private val recordType: Int,
                                             private val onComplete: (() -> Unit)?) : Runnable{
    override fun run() {
        activity.launchOnIO {
            val imgPath = SaveViewUtil.saveBitmap(activity.findViewById<DragView>(R.id.drag_view))
            val record = Record(recordId, type = recordType, previewPath = imgPath)
            dao.insert(record)
            // The editor's tag must be a Sticker.Text, or the cast throws and the rest of the save
            // is skipped.
            val oldSticker = activity.findViewById<KnifeText>(R.id.edittext).tag as Sticker.Text
            oldSticker.recordId = (recordId)
            dao.insert(oldSticker)
            val dragView:DragView = activity.findViewById(R.id.drag_view)
            for (moveLayout in dragView.moveLayouts) {
                // Position and size come from the layout's margins and layout params, not from its
                // measured bounds.
                val params = moveLayout.layoutParams as ViewGroup.MarginLayoutParams
                val sticker = moveLayout.tag as Sticker
                sticker.recordId = (recordId)
                // The rotation is truncated toward zero, so 45.7 degrees is stored as 45.
                sticker.rotation = (moveLayout.rotation.toInt())
                sticker.left = (params.leftMargin)
                sticker.top = (params.topMargin)
                sticker.width = (params.width)
                sticker.height = (params.height)
                // The tag is matched against five types. A Sticker of any other type still has its
                // fields updated but is never inserted.
                if (moveLayout.tag is Sticker.Text) {
                    dao.insert(moveLayout.tag as Sticker.Text)
                } else if (moveLayout.tag is Sticker.Image) {
                    dao.insert(moveLayout.tag as Sticker.Image)
                } else if (moveLayout.tag is Sticker.Table) {
                    dao.insert(moveLayout.tag as Sticker.Table)
                } else if (moveLayout.tag is Sticker.QrCode) {
                    dao.insert(moveLayout.tag as Sticker.QrCode)
                } else if (moveLayout.tag is Sticker.Emoji) {
                    val emoji = moveLayout.tag as Sticker.Emoji
                    // A new directory path is built for each emoji from the current time in
                    // milliseconds.
                    val path: String = (
                            FileManager.getResDirPath("sticker", System.currentTimeMillis().toString()))
                    // Copy the emoji image into the sticker resource directory unless it is already there
                    if (!TextUtils.isEmpty(emoji.imgPath) && !emoji.imgPath.startsWith(path)) {
                        val source = File(emoji.imgPath)
                        val target: String = (FileUtils.pathCombine(path, source.name))
                        FileUtils.copy(File(emoji.imgPath), File(target))
                        emoji.imgPath = (target)
                    }
                    dao.insert(emoji)
                }
            }
            // The callback is switched to the main thread because callers use it for UI work such
            // as toasts and dismissing progress.
            withContext(Dispatchers.Main){
                onComplete?.invoke()
            }
        }
    }
}
