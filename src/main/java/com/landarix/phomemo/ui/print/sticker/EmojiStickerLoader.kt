/*
 * Decodes an emoji sticker's bitmap, from a file path or else a drawable resource, and places it
 * on the activity's drag_view. The placement uses the sticker's saved position, size and rotation
 * with proportional zoom, and the sticker object goes along with the view.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker

/**
 * 贴纸加载
 *  @className EmojiStickerLoader
 *  @packageName com.landarix.phomemo.ui.print.sticker
 *  @param emojiParam 表情参数 activity 贴纸编辑界面
 */
class EmojiStickerLoader(
    private val emojiParam: Sticker.Emoji,
    private val activity: StickerActivity
) {
    fun load() {
        // A non-empty imgPath wins over imgResId, and a resource id of 0 counts as absent. With
        // neither, the bitmap is null and nothing is added.
        val bitmap =
            if (!TextUtils.isEmpty(emojiParam.imgPath))
                BitmapFactory.decodeFile(emojiParam.imgPath)
            else if (emojiParam.imgResId != 0)
                BitmapFactory.decodeResource(activity.resources, emojiParam.imgResId)
            else
                null
        // 判断bitmap不为空则添加到activity中
        bitmap?.apply {
            val imageView = ImageView(activity)
            // CENTER_INSIDE keeps the emoji's aspect ratio inside the view's bounds.
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setImageBitmap(bitmap)
            activity.findViewById<DragView>(R.id.drag_view).addDragView(
                imageView,
                emojiParam.left,
                emojiParam.top,
                emojiParam.width,
                emojiParam.height,
                emojiParam.rotation,
                emojiParam,
                MoveLayout.ZoomMode.PROPORTION,
                EmptyDoubleClickListener2
            )
        }
    }
}
