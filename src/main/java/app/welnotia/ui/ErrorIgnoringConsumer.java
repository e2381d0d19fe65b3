/*
 * Adapts an RxJava error consumer to an androidx Consumer: each Throwable received is dropped, and
 * the delegate is called with null instead.
 */
package app.welnotia.ui;
import io.reactivex.rxjava3.functions.Consumer;

// Passes null to the delegate whenever an error arrives
public final class ErrorIgnoringConsumer implements Consumer {
    public final androidx.core.util.Consumer delegate;

    public ErrorIgnoringConsumer(androidx.core.util.Consumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object o) {
        androidx.core.util.Consumer delegate = this.delegate;
        Throwable error = (Throwable) o;
        delegate.accept(null);
    }
}
