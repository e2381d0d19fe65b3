/*
 * Ignores the value it is given and passes null to the wrapped androidx Consumer, signalling only
 * that accept was called.
 */
package app.callback2;

import androidx.core.util.Consumer;


public final class ErrorNotifier implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNotifier(Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
