/*
 * Forwards a Bitmap emitted by an Rx pipeline unchanged to the given callback.
 */
package com.landarix.lw.vm

import android.graphics.Bitmap
import androidx.core.util.Consumer

internal class BitmapSuccessConsumer(private val callback: Consumer<Bitmap?>) : io.reactivex.rxjava3.functions.Consumer<Bitmap> {
    override fun accept(v: Bitmap) {
        callback.accept(v)
    }
}
