// Stand-in for Android-Image-Cropper's CropImageView (no registry here serves the library): an ImageView that holds
// the bitmap, turns it by multiples of 90 degrees and cuts out its crop window (until a window is set, the whole image or the
// largest centred window of a fixed aspect ratio).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private Rect cropRect;
    private int aspectX, aspectY;
    private int minWidth, minHeight;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect = null;
        super.setImageBitmap(bm);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The crop window in the image's pixels; null means the whole image. */
    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    /** Fixes the window's ratio: with no window set, the largest centred one of that ratio. */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /** The smallest window a crop may give, in the image's pixels; a window set smaller is grown about its centre. */
    public void setMinCropResultSize(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    public Rect getCropRect() {
        if (cropRect != null) {
            Rect r = new Rect(cropRect);
            if (r.width() < minWidth) r.inset((r.width() - minWidth) / 2, 0);
            if (r.height() < minHeight) r.inset(0, (r.height() - minHeight) / 2);
            return r;
        }
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
            return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        }
        return new Rect(0, 0, w, h);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect r = getCropRect();
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
