/*
 * Adds one picture from a file path as a new image sticker. It decodes a bitmap through Luban and
 * sizes it to the screen width minus 31dp while keeping the aspect ratio. On the main thread it
 * sets the bitmap as the view's background and inserts the view into the drag view.
 * Double-clicking the sticker selects the image tool, shows the image parameter panel and scrolls
 * to the sticker.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.widget.MyImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

suspend fun StickerActivity.loadSingleImageSticker(path: String, imageView: MyImageView) {
    //获取缩略图
    val tBitmap: Bitmap? = Luban.with(this)
            .getBitmap(path)

    var picWidth:Int
    var picHeight:Int
    // For a 90 or 270 degree EXIF rotation the size is computed in several steps, and a null
    // decode throws at the non-null assertion.
    val degree = ImageUtils.getRotateDegree(path)
    if (degree == 90 || degree == 270) {
        picHeight = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
        picWidth = (picHeight.toFloat() / tBitmap!!.height * tBitmap.width).toInt()
        // Worked example: with 1000px available and a 400x300 bitmap, the width is first 1333,
        // then the height is 1000*1000/1333=750, and the width is reset to 1000.
        picHeight = ((picHeight * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f))).toFloat() / picWidth).toInt()
        picWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
    } else {
        picWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
        picHeight = (picWidth.toFloat() / tBitmap!!.width * tBitmap.height).toInt()
    }

    withContext(Dispatchers.Main) {
        imageView.background = ImageUtils.bitmap2Drawable(tBitmap)

        findViewById<DragView>(R.id.drag_view).addDragView(
            imageView, picWidth, picHeight,
            Sticker.Image().apply {
                imgPath = path
            },
            MoveLayout.OnMoveLayoutDoubleClickListener { view ->
                findViewById<CheckBox>(R.id.cb_image).isChecked = true
                findViewById<CheckBox>(R.id.cb_text).isChecked = false
                findViewById<CheckBox>(R.id.cb_table).isChecked = false
                findViewById<CheckBox>(R.id.cb_emoji).isChecked = false
                showHide(ImageParamFragment::class.java)
                // The sticker's top margin is its vertical offset in the scroll content, and it is
                // used to bring the sticker into view.
                val top = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, top)
            }
        )

        // Posting defers fullScroll until the current main-thread work finishes, so the scroll
        // runs after the new view has been added.
        Handler().post {
            findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
        }
    }
}
