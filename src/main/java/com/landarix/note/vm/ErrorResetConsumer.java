/*
 * RxJava consumer that discards whatever value it receives and calls the wrapped androidx callback
 * with null each time.
 */
package com.landarix.note.vm;

import androidx.core.util.Consumer;


public final class ErrorResetConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorResetConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        callback.accept(null);
    }
}
