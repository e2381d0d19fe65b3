/*
 * Passes each listener argument, cast to Matrix, to QYBitmap.applyMirrorMatrix; an argument of any
 * other type throws ClassCastException.
 */
package com.landarix.libs.util.common;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class BitmapMatrixListenerTwo implements QYFieldListener {

    public BitmapMatrixListenerTwo() {
    }

    @Override
    public final void listener(@NonNull Object o) {
        QYBitmap.applyMirrorMatrix((Matrix) o);
    }

    public BitmapMatrixListenerTwo(int i) {
    }
}
