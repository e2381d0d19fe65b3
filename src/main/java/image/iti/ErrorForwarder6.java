package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder6 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder6(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error object is discarded; the callback always receives null.
        this.callback.accept(null);
    }
}
