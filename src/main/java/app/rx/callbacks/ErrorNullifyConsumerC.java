/*
 * Ignores its input and calls the wrapped androidx Consumer with null, so the callback sees null
 * instead of any received value.
 */
package app.rx.callbacks;

import androidx.core.util.Consumer;


// Error-discarding lambda paired with io.reactivex.rxjava3.functions.Consumer
public final class ErrorNullifyConsumerC implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;
    public ErrorNullifyConsumerC(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        callback.accept(null);
    }
}
