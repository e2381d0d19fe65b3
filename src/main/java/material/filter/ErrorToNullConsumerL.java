/*
 * Turns any RxJava error into a null result for the wrapped androidx Consumer, ignoring the
 * Throwable itself.
 */
package material.filter;

import androidx.core.util.Consumer;


public final class ErrorToNullConsumerL implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer listResultCallback;

    public ErrorToNullConsumerL(Consumer listResultCallback) {
        this.listResultCallback = listResultCallback;
    }

    @Override
    public final void accept(Throwable throwable) {
        listResultCallback.accept(null);
    }
}
