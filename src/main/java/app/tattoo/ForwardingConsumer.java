package app.tattoo;

import androidx.core.util.Consumer;


// Reports a failure to the wrapped consumer as a null result
public final class ForwardingConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer consumer;

    public ForwardingConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException before the consumer is called.
        // The error itself is discarded.
        Throwable error = (Throwable) value;
        this.consumer.accept(null);
    }
}
