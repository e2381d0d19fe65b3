package image.iti;

import androidx.core.util.Consumer;

import aq.g_2;

public final class ErrorForwarder4 implements g_2 {
    public final Consumer callback;

    public ErrorForwarder4(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever arrives is ignored; the callback always receives null.
        this.callback.accept(null);
    }
}
