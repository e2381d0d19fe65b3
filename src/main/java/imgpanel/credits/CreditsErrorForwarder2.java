package imgpanel.credits;

import androidx.core.util.Consumer;

import aq.g_2;

public final class CreditsErrorForwarder2 implements g_2 {
    public final Consumer callback;

    public CreditsErrorForwarder2(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error object is discarded, and the callback gets null.
        this.callback.accept(null);
    }
}
