/*
 * Casts each accepted object to MattingDialogFragment and calls its showIfNotShown; any other type
 * throws ClassCastException.
 */
package app.matting.bridge;

import java.util.function.Consumer;

public final class DialogRefreshConsumer implements Consumer {
    public DialogRefreshConsumer() {}

    @Override
    public final void accept(Object obj) {
        ((MattingDialogFragment) obj).showIfNotShown();
    }

    public DialogRefreshConsumer(int i) {}
}
