package app.rx.consumer;


import androidx.core.util.Consumer;

public final class SilentErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final Consumer consumer;

    /**
     * Must not be null, because accept always calls it.
     */
    public SilentErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    // the error itself is ignored; the callback receives null
    @Override
    public void accept(Object o) {
        // Every error reaches the callback as the same null.
        consumer.accept(null);
    }
}
