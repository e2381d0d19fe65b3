/*
 * Drops any Throwable and calls the held androidx consumer with null, so the callback sees neither
 * true nor false when an error occurs.
 */
package app.rx3;

import androidx.core.util.Consumer;


public final class ErrorResetConsumerB implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumerB(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
