package errors;

import io.reactivex.rxjava3.functions.Consumer;

/** A failed request hands its callback null instead of a result. */
public final class ExportErrorToNullConsumer implements Consumer<Throwable> {

    private final androidx.core.util.Consumer callback;

    public ExportErrorToNullConsumer(androidx.core.util.Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        callback.accept(null);
    }
}
