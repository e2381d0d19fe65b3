package errors;

import io.reactivex.rxjava3.functions.Consumer;

/** A failed request hands its callback null instead of a result. */
public final class TextErrorConsumer implements Consumer<Throwable> {

    private final androidx.core.util.Consumer callback;

    public TextErrorConsumer(androidx.core.util.Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        callback.accept(null);
    }
}
