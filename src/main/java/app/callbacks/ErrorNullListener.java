package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullListener implements Consumer2 {
    public final Consumer callback;

    public ErrorNullListener(Consumer callback) {
        this.callback = callback;
    }

    @Override // functions.Consumer2
    public final void accept(Object th) {
        // Swallows the error value and forwards null to the wrapped callback.
        this.callback.accept(null);
    }
}
