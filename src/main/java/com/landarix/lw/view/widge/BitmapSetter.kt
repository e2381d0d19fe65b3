package com.landarix.lw.view.widge

import android.graphics.Bitmap
import aq.g_2

/**
 * Passes each generated bitmap to the view, which then invalidates.
 */
class BitmapSetter(private val v: LWQRCodeView) : g_2<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        v.setBitmap(bitmap)
    }
}
