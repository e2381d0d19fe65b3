/*
 * Shows an LWImageElement inside the editable frame: a BitmapView child holds the filtered image,
 * flipped through negative scale, while the frame supplies selection, rotation and scaling.
 * updateBitmap refreshes the display from the element. renderBitmap produces a separately filtered
 * copy resized for an output of a given width.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.view.ViewGroup

import app.panel.BitmapOps
import app.printer2.PrintImageUtils
import com.landarix.basicres.view.widget.BitmapView
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.printsdk.util.XNvUtil
import com.landarix.yxslib.util.SystemBarUtils

@SuppressLint("ViewConstructor")
class LWImageElementView(
    context: Context,
    noteWidth: Int,
    element: LWImageElement
) : LWElementView(context, noteWidth, element) {

    val bvImage: BitmapView = BitmapView(context)

    init {
        bvImage.setScaleType(1)
        val padding = SystemBarUtils.dpToPx(0.5F)
        bvImage.setPadding(padding, padding, padding, padding)
        addView(bvImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        updateBitmap(true)
    }

    /**
     * Output width is the element's width fraction times maxSize, and output height is the
     * displayed height scaled by maxSize over the parent width. With a parent width of 1000,
     * maxSize 2000, a fraction of 0.3 and a displayed height of 150, the result is 600 x 300. The
     * view must have a ViewGroup parent or the cast throws.
     */
    override fun renderBitmap(maxSize: Int): Bitmap? {
        val element = mElement as LWImageElement
        val oriBitmap = element.oriBitmap ?: return null
        // filter 104 is applied by XNvUtil after resizing
        val destBitmap = BitmapOps.applyFilterForEdit(
            oriBitmap, element.gpuFilter,
            element.brightness, element.contrast, -1,
            when (element.filterId) {
                104 -> 0
                else -> element.filterId
            }
        )

        val noteWidth = (parent as ViewGroup).width.toFloat()
        val ratio = (maxSize.toFloat()) / noteWidth
        // Without a stored width fraction, the displayed width relative to the parent is used.
        val elementX = element.width ?: (bvImage.width / noteWidth)
        val w = (elementX * maxSize).toInt()
        val h = (ratio * bvImage.height).toInt()
        val resizedBitmap = PrintImageUtils.resizeImage(destBitmap, w, h)

        return when (element.filterId) {
            104 -> XNvUtil.draftPrint(resizedBitmap, 0.60)
            else -> resizedBitmap
        }
    }

    override fun getContentWH(): Pair<Int, Int> {
        // Before the child has been laid out its size is zero, and 0 x 0 is returned.
        return if (bvImage.width > 0 && bvImage.height > 0) {
            Pair(bvImage.width, bvImage.height)
        } else {
            Pair(0, 0)
        }
    }

    override fun updateBitmap(forceScale: Boolean) {
        // 原图
        val imageElement = mElement as LWImageElement
        bvImage.setBitmap(imageElement.oriBitmap)
        bvImage.scaleX = if (imageElement.isFlipX) -1F else 1F
        bvImage.scaleY = if (imageElement.isFlipY) -1F else 1F
        rotation = imageElement.degree

        val newBitmap = BitmapOps.applyFilterForEdit(
            imageElement.oriBitmap, imageElement.gpuFilter, imageElement.brightness,
            imageElement.contrast, -1, imageElement.filterId
        )
        val oldBitmap = bvImage.getBitmap()
        bvImage.setBitmap(newBitmap)
        // The element's original bitmap is never recycled here, since the element still holds it.
        if (oldBitmap != imageElement.oriBitmap && oldBitmap != null) {
            oldBitmap.recycle()
        }
    }
}
