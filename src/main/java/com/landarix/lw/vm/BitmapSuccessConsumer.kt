package com.landarix.lw.vm

import android.graphics.Bitmap
import androidx.core.util.Consumer
import functions.Consumer2

/**
 * Passes the thumbnail through to the callback unchanged.
 */
internal class BitmapSuccessConsumer(private val callback: Consumer<Bitmap?>) : Consumer2<Bitmap> {
    override fun accept(v: Bitmap) {
        callback.accept(v)
    }
}
