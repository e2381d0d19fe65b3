/*
 * Adapts an RxJava error callback to an androidx Consumer: the Throwable is dropped and the
 * wrapped callback receives null instead.
 */
package material.filter;

import androidx.core.util.Consumer;


public final class ErrorToNullConsumerA implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer listResultCallback;

    public ErrorToNullConsumerA(Consumer listResultCallback) {
        this.listResultCallback = listResultCallback;
    }

    @Override
    public final void accept(Throwable throwable) {
        listResultCallback.accept(null);
    }
}
