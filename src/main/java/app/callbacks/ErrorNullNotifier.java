package app.callbacks;

import functions.Consumer2;

import androidx.core.util.Consumer;

public final class ErrorNullNotifier implements Consumer2 {
    public final Consumer callback;

    public ErrorNullNotifier(Consumer callback) {
        this.callback = callback;
    }

    @Override // functions.Consumer2
    public final void accept(Object th) {
        // The error is ignored; the callback always receives null instead.
        this.callback.accept(null);
    }
}
