package extern;

import android.graphics.Bitmap;

import com.landarix.printsdk.util.XNvUtil;

/**
 * The old printer SDK's image steps, on the current printer SDK's image routines ({@link XNvUtil}).
 */
public class XBitmapUtil {

    /** The bitmap scaled to {@code width} (kept as it is for 0) and dithered to black and white. */
    public static Bitmap dithering(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        Bitmap sized = width > 0 && bitmap.getWidth() != width ? XNvUtil.resizeWidth(bitmap, width) : bitmap;
        return XNvUtil.dither(sized, 2, false);
    }

    /** The bitmap in grey levels, in {@code config}; the source is recycled when asked. */
    public static Bitmap grey(Bitmap bitmap, Bitmap.Config config, boolean recycle) {
        return XNvUtil.toGrey(bitmap, config, recycle);
    }
}
