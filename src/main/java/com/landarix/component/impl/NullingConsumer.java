/*
 * Error callback of loadFallbackAsync: it ignores the throwable and hands null to the wrapped
 * consumer, which applyFallbackPage treats as no fallback found.
 */
package com.landarix.component.impl;
import io.reactivex.rxjava3.functions.Consumer;

public final class NullingConsumer implements Consumer {
    public final Consumer consumer;

    public NullingConsumer(Consumer typeBeanConsumer) {
        this.consumer = typeBeanConsumer;
    }

    @Override
    public final void accept(Object throwable) throws Throwable {
        Consumer consumer = this.consumer;
        consumer.accept(null);
    }
}
