package com.landarix.yxslib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Images named by a file path. */
public final class ImageUriUtil {
    private ImageUriUtil() {
    }

    /** The image of the file, or null when it can't be read. */
    public static Bitmap fromPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
