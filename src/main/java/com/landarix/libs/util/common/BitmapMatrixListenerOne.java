/*
 * Passes each listener argument, cast to Matrix, to QYBitmap.applyHorizontalMirrorMatrix; an
 * argument of any other type throws ClassCastException.
 */
package com.landarix.libs.util.common;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class BitmapMatrixListenerOne implements QYFieldListener {

    public BitmapMatrixListenerOne() {
    }

    @Override
    public final void listener(@NonNull Object o) {
        QYBitmap.applyHorizontalMirrorMatrix((Matrix) o);
    }

    public BitmapMatrixListenerOne(int i) {
    }
}
