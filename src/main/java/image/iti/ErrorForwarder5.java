package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder5 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder5(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error is dropped; the callback is always given null.
        this.callback.accept(null);
    }
}
