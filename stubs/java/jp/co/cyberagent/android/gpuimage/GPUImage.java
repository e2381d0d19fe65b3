// Stand-in for the served GPUImage library's entry class (its renderer): the real one checks for OpenGL ES 2 and draws
// through an EGL pixel buffer, neither of which exists here. This one takes its place on the class path (the
// library's filters stay): it asks for no OpenGL and renders on the CPU, handing back a copy of the image, with each
// pixel as it was: the filters' shaders are not run. The members the app calls, written from its callers.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private Bitmap currentBitmap;

    public GPUImage(Context context) {
    }

    /** The filter's shader would need OpenGL: it is not run. */
    public void setFilter(GPUImageFilter filter) {
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /** Only on-screen views are scaled; the returned bitmaps keep the image's size. */
    public void setScaleType(ScaleType scaleType) {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return getBitmapWithFilterApplied(bitmap, false);
    }

    /** The image at its own size, as the library's off-screen pass returns it; the source is recycled when asked. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
