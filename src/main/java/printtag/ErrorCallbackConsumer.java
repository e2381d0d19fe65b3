package printtag;

import androidx.core.util.Consumer;

import aq.g_2;

/**
 * Ignores the received value and always calls the callback with null.
 */
public final class ErrorCallbackConsumer implements g_2 {
    public final Consumer callback;

    public ErrorCallbackConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
