/*
 * RxJava consumer whose accept discards each value; neither constructor stores anything, so all
 * instances behave alike.
 */
package app.rx.consumer2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResolveResultConsumer implements Consumer {
    public ResolveResultConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // the resolve result is ignored
    }

    public ResolveResultConsumer(int i) {
    }
}
