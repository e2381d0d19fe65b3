package com.landarix.image.ai.common.model.entity;

import android.graphics.Bitmap;

/** A locked result's blurred thumbnail, kept under its position in the style's result list. */
public class BlurredEntity {

    private int position;
    private Bitmap blurredBitmap;

    public int getPosition() {
        return position;
    }

    public Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBlurredBitmap(Bitmap blurredBitmap) {
        this.blurredBitmap = blurredBitmap;
    }
}
