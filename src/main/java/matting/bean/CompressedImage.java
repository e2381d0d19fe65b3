package matting.bean;

import android.graphics.Bitmap;

/**
 * An image fitted to its container: the size it is shown at, its bitmap and the file it was read from
 * ("" for a result that has no file).
 */
public class CompressedImage {
    public final float width;
    public final float height;
    public final Bitmap bitmap;
    public final String path;

    public CompressedImage(float width, float height, Bitmap bitmap, String path) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.path = path;
    }
}
