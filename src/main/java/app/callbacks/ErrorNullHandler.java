/*
 * Ignores the incoming Throwable and calls the wrapped androidx Consumer with null, so failure
 * reaches the callback as null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullHandler(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
