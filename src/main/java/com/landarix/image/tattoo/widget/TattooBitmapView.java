/*
 * Shows a bitmap through BitmapView, swapping in the result of XNvUtil.addBackground with
 * Color.WHITE when a blend mode applies.
 */
package com.landarix.image.tattoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.Nullable;

/**
 * 纹身 BitmapView
 */
public class TattooBitmapView extends BitmapView {

    public TattooBitmapView(Context context) {
        super(context);
        super.initPaint();
    }

    public TattooBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.initPaint();
    }

    public TattooBitmapView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.initPaint();
    }

    /**
     * Only a non-null bitmap set while the paint has an xfermode goes through addBackground; every
     * other bitmap reaches super as given.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        if (paint == null || paint.getXfermode() == null || bitmap == null) {
            super.setBitmap(bitmap);
        } else {
            super.setBitmap(XNvUtil.addBackground(bitmap, Color.WHITE));
        }
    }

    /**
     * Converts the bitmap already held before the mode is applied, so it is treated like bitmaps
     * set later.
     */
    @Override
    public void setXfermode(PorterDuffXfermode xfermode) {
        if (bitmap != null) {
            bitmap = XNvUtil.addBackground(bitmap, Color.WHITE);
        }
        super.setXfermode(xfermode);
    }
}
