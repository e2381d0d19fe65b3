/*
 * Extension on StickerActivity that renders the print preview. It first hides the current layout's
 * border, both editors' cursors and any table selections so they stay out of the capture. It then
 * snapshots the drag view on IO after a post, scales the image to the print width and passes it to
 * refreshPreview. The progress dialog is dismissed on the main thread whether the capture succeeds
 * or throws.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.draglayout.DragView
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.MyGridView
import io.github.mthli.knife.KnifeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StickerActivity.preparePreview() {
    currentMoveLayout?.setBorderVisiable(false)
    val etContent1 = findViewById<KnifeText>(R.id.edittext)
    etContent1.isCursorVisible = false
    val etContent2 = findViewById<KnifeText>(R.id.edittext2)
    etContent2.isCursorVisible = false
    for (moveLayout in findViewById<DragView>(R.id.drag_view).moveLayouts) {
        if (moveLayout.tag is Sticker.Table) {
            val myGridView = moveLayout.contentView as MyGridView
            myGridView.clearSelected()
        }
    }
    // The capture height is the larger of the drag view's content bottom and the second editor's
    // height. For example, 900 and 1200 give 1200.
    val afterHeight =
        Math.max(findViewById<DragView>(R.id.drag_view).dragViewBottom, findViewById<KnifeText>(R.id.edittext2).height)
    // 内容过高时不生成预览
    if (findViewById<DragView>(R.id.drag_view).height > 56683) {
        ToastUtil.toast(getString(R.string.Key_ErrorOutOff))
        ProgressUtils.dismiss()
        return
    }

    findViewById<DragView>(R.id.drag_view).post {
        launchOnIO {
            try {
                val bitmap = PrintUtil.shotOfView(
                    findViewById<DragView>(R.id.drag_view),
                    findViewById<DragView>(R.id.drag_view).width,
                    afterHeight
                )
                val bmp = BitmapUtil.resizeByWidth(bitmap, mPrintWidth)
                refreshPreview(bmp)
            } finally {
                withContext(Dispatchers.Main) { ProgressUtils.dismiss() }
            }
        }
    }


}
