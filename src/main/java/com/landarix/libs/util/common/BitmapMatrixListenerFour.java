/*
 * Passes each listener argument, cast to Matrix, to QYBitmap.applyCropMatrix; an argument of any
 * other type throws ClassCastException.
 */
package com.landarix.libs.util.common;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class BitmapMatrixListenerFour implements QYFieldListener {

    public BitmapMatrixListenerFour() {
    }

    @Override
    public final void listener(@NonNull Object o) {
        QYBitmap.applyCropMatrix((Matrix) o);
    }

    public BitmapMatrixListenerFour(int i) {
    }
}
