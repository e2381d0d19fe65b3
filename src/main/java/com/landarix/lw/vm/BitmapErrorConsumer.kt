/*
 * Turns any error from an Rx Bitmap pipeline into a null result on the given callback.
 */
package com.landarix.lw.vm

import android.graphics.Bitmap
import androidx.core.util.Consumer

internal class BitmapErrorConsumer(private val callback: Consumer<Bitmap?>) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.accept(null)
    }
}
