package app.submember.callbacks;

import androidx.core.util.Consumer;

import aq.g_2;

/**
 * Error consumer that passes null to the wrapped consumer
 */
public final class ErrorNullConsumer implements g_2 {
    /**
     * Every error is dropped; the wrapped consumer always receives null instead.
     */
    public final Consumer consumer;

    public ErrorNullConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object error) {
        // The error argument is never read or passed on.
        consumer.accept(null);
    }
}
