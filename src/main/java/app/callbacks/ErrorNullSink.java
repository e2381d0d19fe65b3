/*
 * RxJava consumer that swallows the Throwable it is given and calls the wrapped androidx Consumer
 * with null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullSink implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullSink(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
