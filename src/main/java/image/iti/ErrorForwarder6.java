/*
 * Ignores the received value and calls the wrapped androidx callback with null, acting as an
 * RxJava Consumer.
 */
package image.iti;

import androidx.core.util.Consumer;


public final class ErrorForwarder6 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder6(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
