package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullHandler implements Consumer2 {
    public final Consumer callback;

    public ErrorNullHandler(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        // Ignores the error itself; the callback only ever sees null.
        this.callback.accept(null);
    }
}
