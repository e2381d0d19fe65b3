/*
 * RxJava Consumer that casts each value to Boolean and then drops it; both constructors are empty.
 */
package app.callbacks2;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public BooleanConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Boolean b = (Boolean) o;
    }

    public BooleanConsumer(int i) {
    }
}
