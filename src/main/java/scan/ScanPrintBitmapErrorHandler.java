/*
 * Adapts an androidx Consumer for RxJava errors: it casts the incoming object to Throwable,
 * discards it, and then calls the callback with null.
 */
package scan;

import androidx.core.util.Consumer;


public final class ScanPrintBitmapErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer callback;

    public ScanPrintBitmapErrorHandler(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Consumer callback = this.callback;
        Throwable t = (Throwable) object;
        callback.accept(null);
    }
}
