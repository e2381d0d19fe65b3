/*
 * RxJava function that casts its input to Object[] and returns ImageLoader.toBitmapListUnchecked
 * applied to it.
 */
package app.image;

import io.reactivex.rxjava3.functions.Function;

public final class ArrayUnwrapFunction implements Function {
    public ArrayUnwrapFunction() {}

    @Override
    public Object apply(Object object) {
        return ImageLoader.toBitmapListUnchecked((Object[]) object);
    }

    public ArrayUnwrapFunction(int ignored) {}
}
