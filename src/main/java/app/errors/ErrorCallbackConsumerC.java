/*
 * Adapts an RxJava consumer to an androidx consumer: the incoming value is dropped and the
 * callback always receives null.
 */
package app.errors;

import androidx.core.util.Consumer;


public final class ErrorCallbackConsumerC
        implements io.reactivex.rxjava3.functions.Consumer {

    public final Consumer callback;

    public ErrorCallbackConsumerC(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        this.callback.accept(null);
    }
}
