package app.note.data;

import aq.g_2;

// Swallows the error and hands the consumer null instead.
public final class NullOnErrorConsumer implements g_2 {
    public final g_2 consumer;

    public NullOnErrorConsumer(g_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object t) throws Throwable {
        g_2 consumer = this.consumer;
        consumer.accept(null);
    }
}
