/*
 * RxJava Consumer that casts each value to String and then drops it; a non-String value throws
 * ClassCastException.
 */
package app.callbacks2;

import io.reactivex.rxjava3.functions.Consumer;

public final class StringConsumer implements Consumer {
    public StringConsumer() {
    }

    @Override
    public final void accept(Object o) {
        String string = (String) o;
    }

    public StringConsumer(int i) {
    }
}
