package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder7 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder7(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted error is ignored, and the callback gets null.
        this.callback.accept(null);
    }
}
