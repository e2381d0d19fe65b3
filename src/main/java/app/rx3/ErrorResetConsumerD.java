/*
 * RxJava error consumer that ignores the Throwable's content and reports only that a failure
 * happened, by passing null to the stored callback.
 */
package app.rx3;

import androidx.core.util.Consumer;


public final class ErrorResetConsumerD implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumerD(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
