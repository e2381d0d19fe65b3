package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder3 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder3(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error is discarded, and the callback gets null every time.
        this.callback.accept(null);
    }
}
