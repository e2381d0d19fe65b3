/*
 * Same adaptation as ErrorResetConsumer: the error is discarded and the wrapped Boolean consumer
 * receives null.
 */
package app.rx3;

import androidx.core.util.Consumer;


public final class ErrorResetConsumerC implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumerC(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
