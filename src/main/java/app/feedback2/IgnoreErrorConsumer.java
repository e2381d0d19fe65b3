/*
 * Does nothing when accepting a value, so as a doOnError callback it leaves the error to go on
 * unchanged.
 */
package app.feedback2;

import io.reactivex.rxjava3.functions.Consumer;

// 忽略错误，不做任何处理
public final class IgnoreErrorConsumer<T> implements Consumer<T> {
    public IgnoreErrorConsumer() {
    }

    public IgnoreErrorConsumer(int flags) {
    }

    @Override
    public final void accept(T t) {
    }
}
