/*
 * RxJava error handler that discards the error it receives and reports null to the wrapped
 * androidx Consumer in its place.
 */
package document.lambda;

import androidx.core.util.Consumer;


public final class ErrorNullConsumerH implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorNullConsumerH(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) {
        this.callback.accept(null);
    }
}
