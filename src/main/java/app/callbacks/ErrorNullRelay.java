/*
 * Discards each Throwable it receives and forwards null to the wrapped androidx Consumer, so
 * callers see failure as null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullRelay implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullRelay(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
