package app.rx.callbacks;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

// Error-discarding lambda paired with Consumer2
public final class ErrorNullifyConsumerB implements Consumer2 {
    public final Consumer callback;
    public ErrorNullifyConsumerB(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        // The received item is dropped; callback is always given null instead of it.
        callback.accept(null);
    }
}
