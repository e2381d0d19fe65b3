/*
 * Restores a text sticker in one of two ways. When resId is not Int.MIN_VALUE, the
 * sticker_image_text layout is inflated over that background resource, and its KnifeText gets
 * text, size, style, font and alignment from the parameters. That layout goes onto the activity's
 * drag view with proportional zoom and a RecordDoubleClickListener bound to the layout. Otherwise
 * no view is added, and both activity edit fields are filled from the same parameters through
 * setEdittext.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.utils.TypefaceUtil
import com.landarix.phomemo.widget.MyFrameLayout
import io.github.mthli.knife.KnifeText
import java.io.File

/**
 * 贴纸加载
 *  @className TextStickerLoader
 *  @packageName com.landarix.phomemo.ui.print.sticker
 *  @param textParam 文本参数 activity 贴纸编辑界面
 */
internal class TextStickerLoader(
    private val textParam: Sticker.Text,
    private val activity: StickerActivity
) {
    fun load() {
        // resId不为Int.MIN_VALUE说明是图片文字
        if (textParam.resId != Int.MIN_VALUE) {
            // The layout is inflated without a parent and left unattached, since addDragView
            // attaches it afterwards.
            val layout =
                LayoutInflater.from(activity).inflate(
                    R.layout.sticker_image_text,
                    null,
                    false
                )
            layout.findViewById<MyFrameLayout>(R.id.bg_view)
                .setBackgroundResource(textParam.resId)
            layout.findViewById<KnifeText>(R.id.textview).setText(textParam.text)
            layout.findViewById<KnifeText>(R.id.textview).textSize = textParam.size
            layout.findViewById<KnifeText>(R.id.textview).italic(textParam.isItalic)
            layout.findViewById<KnifeText>(R.id.textview).bold(textParam.isBold)
            layout.findViewById<KnifeText>(R.id.textview).underline(textParam.hasLine)
            // A typeface path that names no existing file falls back to TypefaceUtil.default
            // instead of calling createFromFile.
            if (File(textParam.typeface).exists())
                layout.findViewById<KnifeText>(R.id.textview)
                    .typeface = Typeface.createFromFile(textParam.typeface)
            else
                layout.findViewById<KnifeText>(R.id.textview).typeface = TypefaceUtil.default
            // 0 左对齐, 1 居中, 2 右对齐
            when (textParam.align) {
                0 ->
                    layout.findViewById<KnifeText>(R.id.textview).gravity =
                        Gravity.START or Gravity.CENTER_VERTICAL
                1 ->
                    layout.findViewById<KnifeText>(R.id.textview).gravity = Gravity.CENTER
                2 ->
                    layout.findViewById<KnifeText>(R.id.textview).gravity =
                        Gravity.END or Gravity.CENTER_VERTICAL
            }
            // 添加到activity中
            activity.dragView.addDragView(
                layout,
                textParam.left,
                textParam.top,
                textParam.width,
                textParam.height,
                textParam.rotation,
                textParam,
                MoveLayout.ZoomMode.PROPORTION,
                RecordDoubleClickListener(activity, layout)
            )
        } else {
            // edittext and edittext2 both receive the same parameters.
            val edit1 = activity.findViewById<KnifeText>(R.id.edittext)
            activity.setEdittext(edit1, textParam)
            val edit2 = activity.findViewById<KnifeText>(R.id.edittext2)
            activity.setEdittext(edit2, textParam)
        }
    }
}
