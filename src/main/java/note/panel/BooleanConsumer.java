/*
 * Adapts StickerRecentlyFragment.ignoreBoolean to androidx Consumer, casting each accepted Object
 * to Boolean; the int constructor ignores its argument.
 */
package note.panel;

import androidx.core.util.Consumer;

public final class BooleanConsumer implements Consumer {
    public BooleanConsumer() {
    }

    @Override
    public final void accept(Object bool) {
        StickerRecentlyFragment.ignoreBoolean((Boolean) bool);
    }

    public BooleanConsumer(int i) {
    }
}
