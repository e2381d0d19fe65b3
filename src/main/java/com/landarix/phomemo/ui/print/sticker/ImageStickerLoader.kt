/*
 * Wraps an already decoded bitmap in an ImageView and places it on the activity's drag_view at the
 * image sticker's saved position, size and rotation with proportional zoom. A double-click clears
 * the activity's check state and ticks the image checkbox. It then shows ImageParamFragment if the
 * fragment manager holds none yet.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.Bitmap
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker

/**
 * 贴纸加载
 *  @className ImageStickerLoader
 *  @packageName com.landarix.phomemo.ui.print.sticker
 *  @param resource 贴纸图片 imageParam 图片参数 activity 贴纸编辑界面
 */
class ImageStickerLoader(
    private val resource: Bitmap,
    private val imageParam: Sticker.Image,
    private val activity: StickerActivity
) {
    fun load() {
        val imageView = ImageView(activity)
        // The bitmap is set as the background rather than the image content, so it is stretched to
        // the view's bounds instead of going through a scale type.
        imageView.background = ImageUtils.bitmap2Drawable(resource)
        // 加载图片
        activity.findViewById<DragView>(R.id.drag_view).addDragView(
            imageView,
            imageParam.left,
            imageParam.top,
            imageParam.width,
            imageParam.height,
            imageParam.rotation,
            imageParam,
            MoveLayout.ZoomMode.PROPORTION,
            object : MoveLayout.OnMoveLayoutDoubleClickListener {
                override fun onDoubleClick(view: MoveLayout) {
                    activity.clearCheck()
                    activity.findViewById<CheckBox>(R.id.cb_image).isChecked = true
                    val findFragment = FragmentUtils.findFragment(
                        activity.supportFragmentManager,
                        ImageParamFragment::class.java
                    )
                    // The fragment is only shown when none is found, so a repeated double-click
                    // does not call showHide again.
                    if (findFragment == null) {
                        activity.showHide(ImageParamFragment::class.java)
                    }
                }
            })
    }
}
