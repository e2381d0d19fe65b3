/*
 * Adapts an RxJava error handler to an androidx Consumer<Boolean>: the Throwable is dropped, and
 * the callback gets null instead of true or false.
 */
package app.rx3;

import androidx.core.util.Consumer;


/**
 * 出错时向回调传入 null
 */
public final class ErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumer(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
