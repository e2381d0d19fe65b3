/*
 * Ignores its input and passes null to the wrapped androidx callback each time, serving as an
 * RxJava Consumer.
 */
package imgpanel.credits;

import androidx.core.util.Consumer;


public final class CreditsErrorForwarder4 implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public CreditsErrorForwarder4(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
