package app.image;

import aq.o_2;

public final class ArrayUnwrapFunction implements o_2 {
    public ArrayUnwrapFunction() {}

    @Override
    public Object apply(Object object) {
        // The input must be an Object[]; anything else throws ClassCastException.
        return ImageLoader.toBitmapListUnchecked((Object[]) object);
    }

    public ArrayUnwrapFunction(int ignored) {}
}
