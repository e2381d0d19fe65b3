/*
 * RxJava error consumer that drops whatever Throwable arrives and passes null to the wrapped
 * androidx Consumer.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullForwarder implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullForwarder(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
