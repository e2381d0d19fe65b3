package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullCallback implements Consumer2 {
    public final Consumer callback;

    public ErrorNullCallback(Consumer callback) {
        this.callback = callback;
    }

    @Override // functions.Consumer2
    public final void accept(Object th) {
        // Throws away the error object and passes null to the callback.
        this.callback.accept(null);
    }
}
