package com.landarix.phomemo.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.landarix.libs.util.common.QYImage;

/** Bitmap helpers of the older shell generation's print screens, written from their callers. */
public class BitmapUtil {

    /** Scales to the print width, keeping the aspect ratio; the source is recycled when it was replaced. */
    public static Bitmap resizeByWidth(Bitmap bitmap, int width) {
        return resizeByWidth(bitmap, width, true);
    }

    public static Bitmap resizeByWidth(Bitmap bitmap, int width, boolean recycle) {
        if (bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The rotation (degrees) that the photo's EXIF orientation asks for; 0 when the file has none. */
    public static int readPictureDegree(String path) {
        return QYImage.readPictureDegrees(path);
    }

    /** A copy in ARGB_8888, the pixel format the image-processing code reads. */
    public static Bitmap becomeToOpenCVConfig(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
