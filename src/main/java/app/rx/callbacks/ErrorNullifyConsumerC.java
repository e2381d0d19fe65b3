package app.rx.callbacks;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

// Error-discarding lambda paired with Consumer2
public final class ErrorNullifyConsumerC implements Consumer2 {
    public final Consumer callback;
    public ErrorNullifyConsumerC(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        // Whatever arrives is discarded; callback receives null every time, never the item.
        callback.accept(null);
    }
}
