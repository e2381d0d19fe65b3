package app.rx.consumer;


import androidx.core.util.Consumer;

public final class SilentErrorAction implements io.reactivex.rxjava3.functions.Consumer {

    public final Consumer consumer;

    public SilentErrorAction(Consumer consumer) {
        // Must not be null, because accept always calls it.
        this.consumer = consumer;
    }

    // the error itself is ignored; the callback receives null
    @Override
    public void accept(Object o) {
        // Every error reaches the callback as the same null.
        consumer.accept(null);
    }
}
