package app.rx.consumer2;

import androidx.core.util.Consumer;

/**
 * Turns any Rx error into a null result for the wrapped callback.
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorConsumer(Consumer resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object o) {
        // the error is dropped; the callback only learns that there is no result
        this.callback.accept(null);
    }
}
