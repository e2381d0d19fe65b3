package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullRelay implements Consumer2 {
    public final Consumer callback;

    public ErrorNullRelay(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        // Discards the error argument and reports null to the callback.
        this.callback.accept(null);
    }
}
