package app.callbacks2;

import functions.Consumer2;

public final class BooleanConsumer implements Consumer2 {
    public BooleanConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // Only casts the argument. A non-Boolean throws ClassCastException, and null passes
        // without effect.
        Boolean b = (Boolean) o;
    }

    public BooleanConsumer(int i) {
    }
}
