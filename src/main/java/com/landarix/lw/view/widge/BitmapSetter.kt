/*
 * Rx consumer that hands each emitted bitmap to the wrapped view's setBitmap, which stores it and
 * redraws.
 */
package com.landarix.lw.view.widge

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Consumer

class BitmapSetter(private val v: LWQRCodeView) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        v.setBitmap(bitmap)
    }
}
