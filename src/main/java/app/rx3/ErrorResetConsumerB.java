package app.rx3;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

public final class ErrorResetConsumerB implements Consumer2<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumerB(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    /**
     * Drops the error and reports it to the callback as null.
     */
    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
