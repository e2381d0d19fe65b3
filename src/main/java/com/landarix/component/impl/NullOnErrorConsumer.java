/*
 * Error callback of loadCacheAsync that drops the throwable and calls the wrapped consumer with
 * null, so any failure is handled as no cached data.
 */
package com.landarix.component.impl;
import io.reactivex.rxjava3.functions.Consumer;

public final class NullOnErrorConsumer implements Consumer {
    public final Consumer consumer;

    public NullOnErrorConsumer(Consumer typeBeanConsumer) {
        this.consumer = typeBeanConsumer;
    }

    @Override
    public final void accept(Object th) throws Throwable {
        Consumer consumer = this.consumer;
        // 出错时以 null 回调
        consumer.accept(null);

    }

}
