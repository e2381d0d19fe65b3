package consumers;

import androidx.core.util.Consumer;


public final class NullValueConsumer
implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer consumer;

    public NullValueConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    // The received error is ignored; the wrapped consumer just gets null.
    @Override
    public final void accept(Object object) {
        Consumer consumer = this.consumer;
        // The cast still runs: a non-Throwable argument throws ClassCastException and the consumer
        // is never called.
        final Throwable error = (Throwable)object;
        consumer.accept(null);
    }
}
