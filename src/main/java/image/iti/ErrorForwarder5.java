/*
 * RxJava Consumer that drops its input and hands null to the wrapped androidx callback on every
 * call.
 */
package image.iti;

import androidx.core.util.Consumer;


public final class ErrorForwarder5 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder5(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
