package com.landarix.lw.vm

import android.graphics.Bitmap
import androidx.core.util.Consumer
import functions.Consumer2

/**
 * Reports any failure as null and drops the throwable.
 */
internal class BitmapErrorConsumer(private val callback: Consumer<Bitmap?>) : Consumer2<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.accept(null)
    }
}
