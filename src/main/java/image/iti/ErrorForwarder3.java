/*
 * RxJava Consumer that discards its argument and passes null to the wrapped androidx callback
 * instead.
 */
package image.iti;

import androidx.core.util.Consumer;


public final class ErrorForwarder3 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder3(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
