package app.submember.callbacks;

import androidx.core.util.Consumer;


/**
 * Alternative error consumer that passes null to the wrapped consumer
 */
public final class ErrorNullConsumerAlt implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Every error is dropped; the wrapped consumer always receives null instead.
     */
    public final Consumer consumer;

    public ErrorNullConsumerAlt(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object error) {
        // The error argument is never read or passed on.
        consumer.accept(null);
    }
}
