package scan;

import androidx.core.util.Consumer;

import aq.g_2;

/**
 * Ignores the throwable and always passes null on to the callback.
 */
public final class ErrorConsumerU0 implements g_2 {
    public final Consumer callback;

    public ErrorConsumerU0(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
