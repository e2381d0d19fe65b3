/*
 * Drops whatever it receives and hands null to the wrapped androidx Consumer, so that callback
 * must treat null as its no-result case.
 */
package app.rx.callbacks;

import androidx.core.util.Consumer;


// Error-discarding lambda paired with io.reactivex.rxjava3.functions.Consumer
public final class ErrorNullifyConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;
    public ErrorNullifyConsumer(Consumer callback) {
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        callback.accept(null);
    }
}
