/*
 * Raw ToLongFunction that unboxes a Long argument; any other type throws ClassCastException.
 */
package app.printer3;

import java.util.function.ToLongFunction;

public final class LongUnboxer implements ToLongFunction {
    @Override
    public final long applyAsLong(Object value) {
        return (Long)value;
    }
}
