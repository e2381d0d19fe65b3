/*
 * RxJava Consumer that ignores the value it receives and calls the wrapped androidx callback with
 * null.
 */
package image.iti;

import androidx.core.util.Consumer;


public final class ErrorForwarder implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
