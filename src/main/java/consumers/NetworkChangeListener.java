/*
 * Acts as an RxJava error consumer that reports failure to its androidx callback by passing null.
 * The throwable itself is not passed on.
 */
package consumers;

import androidx.core.util.Consumer;


public final class NetworkChangeListener implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public NetworkChangeListener(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
