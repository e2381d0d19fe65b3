/*
 * Adapts an AndroidX Consumer to the RxJava3 Consumer interface; each accepted value is dropped
 * and the wrapped callback receives null.
 */
package imgpanel.adapter;

import androidx.core.util.Consumer;


public final class ConsumerWrapper implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ConsumerWrapper(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
