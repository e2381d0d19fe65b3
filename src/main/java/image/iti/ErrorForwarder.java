package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder implements g_2 {
    public final Consumer callback;

    public ErrorForwarder(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error itself is dropped; the callback always receives null.
        this.callback.accept(null);
    }
}
