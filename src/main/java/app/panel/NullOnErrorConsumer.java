/*
 * An RxJava error consumer that ignores the error and passes null to the wrapped androidx
 * Consumer.
 */
package app.panel;

import androidx.core.util.Consumer;


/**
 * 出错时回调null
 */
public final class NullOnErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public NullOnErrorConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) {
        callback.accept(null);
    }
}
