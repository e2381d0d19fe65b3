/*
 * Extracts the bitmap field from a CompressedImage for use as a map step; other types throw
 * ClassCastException.
 */
package app.matting.bridge;

import matting.bean.CompressedImage;

import java.util.function.Function;

public final class ResultValueFunction implements Function {
    public ResultValueFunction() {}

    @Override
    public final Object apply(Object obj) {
        return ((CompressedImage) obj).bitmap;
    }

    public ResultValueFunction(int i) {}
}
