package com.landarix.note.vm;

import androidx.core.util.Consumer;


// Reports a failure to the wrapped consumer as a null result.
public final class ErrorForwardingConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer<?> consumer;

    public ErrorForwardingConsumer(Consumer<?> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Throwable error) {
        // The throwable is discarded; the wrapped consumer receives null and must handle it.
        consumer.accept(null);
    }
}
