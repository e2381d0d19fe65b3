package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullSink implements Consumer2 {
    public final Consumer callback;

    public ErrorNullSink(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        // Replaces any incoming error with null for the callback.
        this.callback.accept(null);
    }
}
