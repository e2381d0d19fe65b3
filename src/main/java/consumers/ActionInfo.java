/*
 * Adapts an androidx Consumer to an RxJava error consumer: each error signal calls the stored
 * callback with null and drops the throwable.
 */
package consumers;

import androidx.core.util.Consumer;


public final class ActionInfo implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ActionInfo(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
