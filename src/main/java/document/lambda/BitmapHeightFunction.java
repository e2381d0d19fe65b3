/*
 * Maps a Bitmap to its height in pixels, boxed as an Integer; the int constructor ignores its
 * argument.
 */
package document.lambda;

import android.graphics.Bitmap;

import java.util.function.Function;

public final class BitmapHeightFunction implements Function {

    public BitmapHeightFunction() {
    }

    @Override
    public final Object apply(Object bitmap) {
        // A null or non-Bitmap argument throws here.
        return ((Bitmap) bitmap).getHeight();
    }

    public BitmapHeightFunction(int i) {
    }
}
