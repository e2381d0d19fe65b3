package app.rx3;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

public final class ErrorResetConsumerD implements Consumer2<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumerD(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    /**
     * The error is discarded, and the callback receives null.
     */
    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
