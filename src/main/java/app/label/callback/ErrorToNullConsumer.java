/*
 * Adapts an RxJava error consumer to an androidx Consumer: each received Throwable is discarded
 * and the wrapped callback gets null instead.
 */
package app.label.callback;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorToNullConsumer implements Consumer {
    public final androidx.core.util.Consumer consumer;

    public ErrorToNullConsumer(androidx.core.util.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        androidx.core.util.Consumer callback = this.consumer;
        Throwable it = (Throwable) obj;
        callback.accept(null);
    }
}
