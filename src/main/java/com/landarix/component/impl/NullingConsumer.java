package com.landarix.component.impl;

/**
 * Drops the error and passes null, so the callback still runs.
 */
public final class NullingConsumer implements aq.g_2 {
    public final aq.g_2 consumer;

    public NullingConsumer(aq.g_2 typeBeanConsumer) {
        this.consumer = typeBeanConsumer;
    }

    @Override
    public final void accept(Object throwable) throws Throwable {
        aq.g_2 consumer = this.consumer;
        consumer.accept(null);
    }
}
