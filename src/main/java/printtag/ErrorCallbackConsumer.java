/*
 * Adapts an androidx Consumer to an RxJava Consumer: the received value is dropped and the
 * callback always gets null.
 */
package printtag;

import androidx.core.util.Consumer;


public final class ErrorCallbackConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ErrorCallbackConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.accept(null);
    }
}
