package app.rx.callbacks;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

// Error-discarding lambda paired with Consumer2
public final class ErrorNullifyConsumer implements Consumer2 {
    public final Consumer callback;
    public ErrorNullifyConsumer(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        // The received item is discarded; callback always receives null, never the item.
        callback.accept(null);
    }
}
