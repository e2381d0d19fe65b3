/*
 * Casts each accepted object to RefreshCallback and calls onRefresh; other types throw
 * ClassCastException.
 */
package app.matting.bridge;

import app.callback.RefreshCallback;

import java.util.function.Consumer;

public final class RefreshConsumer implements Consumer {
    public RefreshConsumer() {}

    @Override
    public final void accept(Object obj) {
        ((RefreshCallback) obj).onRefresh();
    }

    public RefreshConsumer(int i) {}
}
