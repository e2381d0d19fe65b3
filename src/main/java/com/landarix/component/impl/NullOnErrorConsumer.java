package com.landarix.component.impl;

/**
 * The error reaches the consumer as null, the same as an absent cache file.
 */
public final class NullOnErrorConsumer implements aq.g_2 {
    public final aq.g_2 consumer;

    public NullOnErrorConsumer(aq.g_2 typeBeanConsumer) {
        this.consumer = typeBeanConsumer;
    }

    @Override
    public final void accept(Object th) throws Throwable {
        aq.g_2 consumer = this.consumer;
        // 出错时以 null 回调
        consumer.accept(null);

    }

}
