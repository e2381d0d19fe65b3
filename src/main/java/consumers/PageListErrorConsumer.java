/*
 * Converts each RxJava error into a call of the stored androidx Consumer with null, so the
 * callback sees failure as a missing result.
 */
package consumers;

import androidx.core.util.Consumer;


public final class PageListErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public PageListErrorConsumer(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
