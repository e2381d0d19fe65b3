package com.tencent.qapmsdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import m.P_2;

public class BitmapInfoExtractor extends DrawableTransformer {
    @P_2
    @Override
    public BitmapInfo extractInfo(@P_2 Drawable drawable) {
        return extractBitmapInfo(drawable, 0);
    }

    @P_2
    @Override
    public BitmapInfo extractInfoAlt(@P_2 Drawable drawable) {
        return extractBitmapInfo(drawable, 1);
    }

    /**
     * Only a BitmapDrawable holding a bitmap gives info; anything else returns null. scaleType is
     * 0 from extractInfo and 1 from extractInfoAlt.
     */
    public final BitmapInfo extractBitmapInfo(@P_2 Drawable drawable, int scaleType) {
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
