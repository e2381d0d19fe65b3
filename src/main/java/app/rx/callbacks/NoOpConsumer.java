package app.rx.callbacks;

import rxfunctions.Consumer2;

// Consumer lambda paired with Consumer2
public final class NoOpConsumer implements Consumer2 {
    /**
     * Ignores every item, null included; receiving an item has no effect.
     */
    @Override
    public final void accept(Object o) {
    }
}
