/*
 * Sizes an image view to a fixed width-to-height ratio. The ratio comes from the aspectRatio XML
 * attribute as "w:h", or later from setAspectRatio or updateRatio. onMeasure then derives the
 * loose side from whichever side the parent fixes exactly. The view also crops to fill unless XML
 * picked another scale type.
 */
package com.landarix.basicres.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.R

// 页面header用的图片控件，可以设置宽高比例
class HeaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Both ratio values stay positive because every setter rejects zero or negative input, so
     * onMeasure never divides by zero.
     */
    private var widthRatio = 1f // 宽
    private var heightRatio = 1f // 高

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderImageView)
            val ratio = ta.getString(R.styleable.HeaderImageView_aspectRatio)
            ta.recycle()
            if (ratio != null) {
                // A malformed value such as "16x9" or "0:1" is ignored, and the 1:1 default stays.
                parseAspectRatio(ratio)
            } else {
                updateRatio(1f, 1f)
            }
        }
        // 默认用铺满显示
        if (scaleType == ScaleType.FIT_CENTER) {
            // FIT_CENTER is ImageView's default, so an explicit fitCenter in XML is replaced too;
            // other scale types are kept.
            scaleType = ScaleType.CENTER_CROP
        }
    }

    // 以：分隔，前面是宽比例，后面是高比例
    private fun parseAspectRatio(metrics: String): Boolean {
        metrics.split(":").takeIf { it.size == 2 }?.let {
            val w = it[0].toFloatOrNull()
            val h = it[1].toFloatOrNull()
            if (w != null && h != null && w > 0 && h > 0) {
                widthRatio = w
                heightRatio = h
                return true
            }
        }
        return false
    }

    fun updateRatio(w: Float, h: Float) {
        if (w > 0 && h > 0) {
            widthRatio = w
            heightRatio = h
            requestLayout()
        }
    }

    // 提供宽高度量
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightSpec)
        val widthMode = MeasureSpec.getMode(widthSpec)
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // 宽确定
            val measuredWidth = MeasureSpec.getSize(widthSpec)
            // With a 16:9 ratio and an exact width of 1080, the height is 9 / 16 * 1080 = 607.5,
            // truncated to 607.
            val measuredHeight = (heightRatio / widthRatio * measuredWidth).toInt()
            setMeasuredDimension(measuredWidth, measuredHeight)
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // 高确定
            val measuredHeight = MeasureSpec.getSize(heightSpec)
            // With a 16:9 ratio and an exact height of 900, the width is 16 / 9 * 900 = 1600.
            val measuredWidth = (widthRatio / heightRatio * measuredHeight).toInt()
            setMeasuredDimension(measuredWidth, measuredHeight)
        } else {
            // 宽高都确定 或 都不确定
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * An unparsable string leaves the current ratio in place and skips the relayout.
     */
    fun setAspectRatio(ratio: String){
        if (parseAspectRatio(ratio)){
            requestLayout()
        }
    }
}
