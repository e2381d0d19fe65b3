/*
 * Adapts an RxJava consumer to an AndroidX one: each emitted item is dropped and the wrapped
 * callback receives null instead.
 */
package print.functions;

import androidx.core.util.Consumer;


public final class NullAcceptConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public NullAcceptConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object p0) {
        callback.accept(null);
    }
}
