package scan;

import androidx.core.util.Consumer;

import aq.g_2;

/**
 * Drops the throwable and always hands null to the callback instead.
 */
public final class ErrorConsumerI implements g_2 {
    public final Consumer callback;

    public ErrorConsumerI(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
