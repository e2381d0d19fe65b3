/*
 * Maps any RxJava error to a null delivery: the Throwable is discarded and the androidx Consumer
 * given at construction receives null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullListener implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullListener(Consumer callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
