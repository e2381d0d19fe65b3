/*
 * Holds one bitmap and draws it scaled to the content width, shifted down by an offset from
 * MathUtils.centerOffset. onDraw and getTransformedBitmap use the same scale and offset. onDraw
 * adds the padding and paints to the screen, while getTransformedBitmap paints into a new bitmap
 * the size of the content area. onMeasure passes the resolved width as the desired height, so with
 * wrap_content the view comes out about square.
 */
package com.landarix.lw.view.widge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.roundToInt
import util.MathUtils

class LWQRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var bitmap: Bitmap? = null
    private val paint: Paint
    /**
     * Shared by onDraw and getTransformedBitmap; each one resets it first, so neither inherits the
     * other's transform.
     */
    private val matrix: Matrix
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    /**
     * The view must already be laid out, because createBitmap needs a positive content area w x h.
     * The scale maps the image width onto w: a 160 px image in a 320 px area gives scale 2. If the
     * source bitmap has no config, ARGB_8888 is used.
     */
    fun getTransformedBitmap(): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val scale = w.toFloat() / bitmap!!.width
        val hOffset = MathUtils.centerOffset(
            bitmap!!.height.toFloat(),
            scale,
            h.toFloat(),
            2F
        )
        val config = bitmap!!.config
        val bmp = Bitmap.createBitmap(
            w, h,
            config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        matrix.reset()
        matrix.setScale(scale, scale)
        // postTranslate runs after the scale, so the offset is not scaled; the content-area bitmap has no padding.
        matrix.postTranslate(0F, hOffset)
        canvas.drawBitmap(bitmap!!, matrix, paint)
        return bmp
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null) {
            return
        }
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val scale = w.toFloat() / bitmap!!.width
        val hOffset = MathUtils.centerOffset(
            bitmap!!.height.toFloat(),
            scale,
            h.toFloat(),
            2F
        )
        matrix.reset()
        matrix.setScale(scale, scale)
        matrix.postTranslate(paddingLeft.toFloat(), paddingTop + hOffset)
        canvas.drawBitmap(bitmap!!, matrix, paint)
    }

    /**
     * pl + scale * bitmapWidth + pr works out to the resolved width again. For example, a 160 px
     * image, no padding and an exact width of 300 give scale 1.875 and width 300. That width is
     * then offered as the height, so the height follows the width unless the spec fixes it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int
        if (bitmap != null) {
            val desireWidth = bitmap!!.width + paddingLeft
            val measuredWidth = View.resolveSize(
                max(desireWidth + paddingRight, minimumWidth),
                widthMeasureSpec
            ) - paddingLeft - paddingRight
            val scale = measuredWidth.toFloat() / bitmap!!.width
            val expectHeight = paddingLeft + scale * bitmap!!.width + paddingRight
            width = expectHeight.roundToInt()
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            width = measuredWidth
        }
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec))
    }

    fun setAntiAlias(enable: Boolean) {
        paint.isAntiAlias = enable
    }

    init {
        paint = Paint()
        matrix = Matrix()
    }
}
