package app.consumer;

import androidx.core.util.Consumer;


/**
 * Turns an error signal into an empty result; the callback must be set, or accept throws.
 */
public final class ClearingConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ClearingConsumer(Consumer callback) {
        this.callback = callback;
    }

    // Ignores the received error and hands an empty result to the callback.
    @Override
    public final void accept(Object obj) {
        Consumer resultCallback = this.callback;
        Throwable th = (Throwable) obj;
        // The callback always gets null, so it must treat null as the failed result.
        resultCallback.accept(null);
    }
}
