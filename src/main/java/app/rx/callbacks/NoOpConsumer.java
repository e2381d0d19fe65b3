package app.rx.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

// Consumer lambda paired with Consumer
public final class NoOpConsumer implements Consumer {
    /**
     * Ignores every item, null included; receiving an item has no effect.
     */
    @Override
    public final void accept(Object o) {
    }
}
