// Stand-in for OpenCV's Android Utils: copies pixels between a Bitmap and the Mat stand-in.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        mat.set(w, h, px);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        int w = Math.min(mat.cols(), bmp.getWidth()), h = Math.min(mat.rows(), bmp.getHeight());
        bmp.setPixels(mat.pixels, 0, mat.cols(), 0, 0, w, h);
    }
}
