package com.landarix.phomemo.utils;

import android.graphics.Bitmap;

/** Cuts and turns the template pictures of the older editors. Written from its callers. */
public class BitmapCut {

    /**
     * The horizontal strip of a template picture that starts {@code y} template units from its top and is
     * {@code height} units tall, where the picture is {@code width} units wide (the picture is scaled to the
     * template's units first). Null when the strip is empty.
     */
    public static Bitmap ImageCrop(Bitmap bitmap, int width, int height, int y) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / (float) width;
        int top = Math.max(0, Math.round(y * scale));
        if (top >= bitmap.getHeight()) {
            return null;
        }
        int rows = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(height * scale)));
        Bitmap strip = Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), rows);
        int targetHeight = Math.max(1, Math.round(rows / scale));
        return Bitmap.createScaledBitmap(strip, width, targetHeight, true);
    }

    /** The bitmap turned by the given degrees about its centre. */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        return BitmapUtil.rotateBitmap(bitmap, angle);
    }
}
