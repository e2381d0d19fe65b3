package com.landarix.basiclib.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps as Base64 JPEG text for upload, kept under a size limit.
 */
public final class ImageEncoder {

    private ImageEncoder() {
    }

    /**
     * JPEG-encodes the bitmap at quality 100, then lower in steps of 10 down to 10, until the JPEG
     * fits in maxBytes; returns its Base64 text (no line breaks), or null for a null bitmap. At
     * quality 10 the result is returned even when it is still larger.
     */
    public static String encode(Bitmap bitmap, long maxBytes) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
