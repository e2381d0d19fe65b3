package imgpanel.credits;

import androidx.core.util.Consumer;

import aq.g_2;

public final class CreditsErrorForwarder3 implements g_2 {
    public final Consumer callback;

    public CreditsErrorForwarder3(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The error is dropped; the callback always receives null.
        this.callback.accept(null);
    }
}
