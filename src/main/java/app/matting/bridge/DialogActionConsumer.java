package app.matting.bridge;

import java.util.function.Consumer;

/**
 * Calls dismiss on the given MattingDialogFragment; other types throw ClassCastException.
 */
public final class DialogActionConsumer implements Consumer {
    public DialogActionConsumer() {}

    @Override
    public final void accept(Object obj) {
        ((MattingDialogFragment) obj).dismiss();
    }

    public DialogActionConsumer(int i) {}
}
