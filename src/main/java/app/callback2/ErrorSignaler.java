/*
 * Drops whatever value arrives and invokes the wrapped androidx Consumer with null, so no payload
 * reaches the callback.
 */
package app.callback2;

import androidx.core.util.Consumer;


public final class ErrorSignaler implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorSignaler(Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
