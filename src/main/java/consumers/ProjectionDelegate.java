/*
 * Implements RxJava's Consumer for error signals by forwarding null to the wrapped androidx
 * callback. No details of the failure are passed along.
 */
package consumers;

import androidx.core.util.Consumer;


public final class ProjectionDelegate implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ProjectionDelegate(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
