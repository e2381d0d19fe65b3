/*
 * java.util.function adapter that passes each input to ImageLoader.castToBitmap and returns its
 * result.
 */
package app.image;

import java.util.function.Function;

public final class ObjectFunction implements Function {
    public ObjectFunction() {}

    @Override
    public Object apply(Object object) {
        return ImageLoader.castToBitmap(object);
    }

    public ObjectFunction(int ignored) {}
}
