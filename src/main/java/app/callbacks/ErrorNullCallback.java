/*
 * Turns an RxJava error signal into a null result: the Throwable is dropped and the wrapped
 * androidx Consumer receives null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullCallback(Consumer callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
