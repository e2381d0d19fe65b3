package com.landarix.basiclib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.AppContext;

/** Image helper of the feedback upload: a picture as a JPEG file of at most a given size. */
public final class BaseBindingFragment {

    private BaseBindingFragment() {
    }

    /** Writes the bitmap as JPEG into the cache, lowering the quality until it fits maxBytes; returns the file's path. */
    public static String compressToSize(Bitmap bitmap, int maxBytes) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 0);
        File file = File.createTempFile("upload_", ".jpg", AppContext.get().getCacheDir());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getPath();
    }
}
