/*
 * Discards the received value and passes null to the wrapped androidx Consumer, which therefore
 * has to accept null as a result.
 */
package app.rx.callbacks;

import androidx.core.util.Consumer;


// Error-discarding lambda paired with io.reactivex.rxjava3.functions.Consumer
public final class ErrorNullifyConsumerB implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;
    public ErrorNullifyConsumerB(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        callback.accept(null);
    }
}
