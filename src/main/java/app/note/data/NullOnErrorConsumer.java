package app.note.data;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows the error and hands the consumer null instead.
public final class NullOnErrorConsumer implements Consumer {
    public final Consumer consumer;

    public NullOnErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object t) throws Throwable {
        Consumer consumer = this.consumer;
        consumer.accept(null);
    }
}
