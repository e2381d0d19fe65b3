package app.rx3;

import androidx.core.util.Consumer;

import rxfunctions.Consumer2;

/**
 * 出错时向回调传入 null
 */
public final class ErrorResetConsumer implements Consumer2<Throwable> {
    public final Consumer<Boolean> consumer;

    public ErrorResetConsumer(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    /**
     * The throwable is dropped, so the callback sees failure only as a null Boolean.
     */
    @Override
    public final void accept(Throwable throwable) {
        consumer.accept(null);
    }
}
