package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullForwarder implements Consumer2 {
    public final Consumer callback;

    public ErrorNullForwarder(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        // Drops the incoming error and signals the callback with null.
        this.callback.accept(null);
    }
}
