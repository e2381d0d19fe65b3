/*
 * Wraps an AndroidX Consumer so it can serve where RxJava expects a Consumer, signalling only that
 * a value arrived.
 */
package app.viewmodel;

import androidx.core.util.Consumer;


public final class CoreConsumerAdapter implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer consumer;

    public CoreConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object throwable) {
        // 忽略传入的Throwable,调用consumer.accept并传入null
        consumer.accept(null);
    }
}
