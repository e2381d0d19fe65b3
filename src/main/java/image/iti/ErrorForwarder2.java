package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder2 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder2(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error object is dropped; the callback always receives null.
        this.callback.accept(null);
    }
}
