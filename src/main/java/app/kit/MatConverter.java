package app.kit;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * Utility class for managing conversions between OpenCV Mat class and Android Bitmap class.
 */
public final class MatConverter {

    public static Mat toMat(Bitmap p_bitmap, boolean p_unpremultiplyAlpha) {
        Mat mat = new Mat();
        Utils.bitmapToMat(p_bitmap, mat, p_unpremultiplyAlpha);
        return mat;
    }
}
