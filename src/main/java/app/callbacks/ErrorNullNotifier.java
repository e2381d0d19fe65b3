/*
 * Reports an RxJava error as null: the Throwable is not inspected, and the androidx Consumer
 * passed in is called with null.
 */
package app.callbacks;


import androidx.core.util.Consumer;

public final class ErrorNullNotifier implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullNotifier(Consumer callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object th) {
        this.callback.accept(null);
    }
}
