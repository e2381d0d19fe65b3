/*
 * RxJava Consumer that discards what it receives and passes null to the wrapped androidx callback
 * instead.
 */
package image.iti;

import androidx.core.util.Consumer;


public final class ErrorForwarder7 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder7(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
