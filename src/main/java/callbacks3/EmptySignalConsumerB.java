package callbacks3;

import androidx.core.util.Consumer;


// Drops the error and notifies the callback with null.
public final class EmptySignalConsumerB implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Never checked for null here, so a null callback only fails once accept runs.
     */
    public final Consumer callback;

    public EmptySignalConsumerB(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The value received is ignored; the callback always gets null.
        this.callback.accept(null);
    }
}
