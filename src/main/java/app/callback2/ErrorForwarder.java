/*
 * Discards each received value and calls the wrapped androidx Consumer with null, so the callback
 * learns only that an event arrived.
 */
package app.callback2;

import androidx.core.util.Consumer;


public final class ErrorForwarder implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorForwarder(Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
