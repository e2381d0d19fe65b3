/*
 * Turns a drawable into a BitmapInfo holding its bitmap's width, height and allocation byte count.
 * extractInfo tags the result with scale type 0 and extractInfoAlt with 1.
 */
package com.tencent.qapmsdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class BitmapInfoExtractor extends DrawableTransformer {
    @Nullable
    @Override
    public BitmapInfo extractInfo(@Nullable Drawable drawable) {
        return extractBitmapInfo(drawable, 0);
    }

    @Nullable
    @Override
    public BitmapInfo extractInfoAlt(@Nullable Drawable drawable) {
        return extractBitmapInfo(drawable, 1);
    }

    /**
     * Returns null unless the drawable is a BitmapDrawable whose bitmap is non-null; a null
     * drawable fails the instanceof test and also yields null.
     */
    public final BitmapInfo extractBitmapInfo(@Nullable Drawable drawable, int scaleType) {
        BitmapInfo bitmapInfo = null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                bitmapInfo = new BitmapInfo(scaleType, bitmap.getWidth(), bitmap.getHeight(), bitmap.getAllocationByteCount());
            }
        }
        return bitmapInfo;
    }
}
