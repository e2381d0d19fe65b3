/*
 * Discards the received value and invokes the wrapped androidx callback with null, acting as an
 * RxJava Consumer here.
 */
package imgpanel.credits;

import androidx.core.util.Consumer;


public final class CreditsErrorForwarder2 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public CreditsErrorForwarder2(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
