/*
 * RxJava Consumer that ignores the value it receives and calls the wrapped androidx callback with
 * null instead.
 */
package imgpanel.credits;

import androidx.core.util.Consumer;


public final class CreditsErrorForwarder implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public CreditsErrorForwarder(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
