package com.landarix.libs.util.common;

import android.media.ExifInterface;

import java.io.IOException;

/** Image file helpers of the libs utilities: the rotation a photo's EXIF orientation asks for. */
public final class QYImage {

    private QYImage() {
    }

    /** 0, 90, 180 or 270: the clockwise turn that shows the picture at path upright; 0 when it can't be read. */
    public static int readPictureDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
