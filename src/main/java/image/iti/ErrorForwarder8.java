package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder8 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder8(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error is dropped; the callback always receives null here.
        this.callback.accept(null);
    }
}
