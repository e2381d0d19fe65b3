package document.lambda;

import androidx.core.util.Consumer;

import functions.Consumer2;

/**
 * Drops its argument. The callback always receives null.
 */
public final class ErrorNullConsumerK implements Consumer2 {
    public final Consumer callback;

    public ErrorNullConsumerK(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
