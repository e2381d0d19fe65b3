/*
 * Callback contract for the events of a printer connection or job. Each event reports the
 * BasePrinter and an inline flag, and error codes, progress values and state numbers arrive as
 * ints. onReady, onData and onMessage have empty default bodies, so implementers need not supply
 * them. Adapter adds empty versions of the rest, so a caller can subclass it and override only the
 * events it handles.
 */
package app.callback4;

import printer3.BasePrinter;

public interface ConnectionListener {
    void onOpened(BasePrinter printer, boolean inline);

    void onClosed(BasePrinter printer, boolean inline);

    void onError(BasePrinter printer, boolean inline, int result);

    void onPaused(BasePrinter printer, boolean inline);

    void onResumed(BasePrinter printer, boolean inline);

    void onCancelled(BasePrinter printer, boolean inline);

    void onProgress(BasePrinter printer, boolean inline, int progress);

    void onStateChanged(BasePrinter printer, int state);

    void onCompleted(BasePrinter printer, boolean inline);

    default void onReady() {
    }

    /**
     * Receives a raw byte payload tagged with a direction code; the default ignores it.
     */
    default void onData(int direction, byte[] data) {
    }

    default void onMessage(String message) {

    }

    class Adapter implements ConnectionListener {
        @Override
        public void onOpened(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onClosed(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onError(BasePrinter printer, boolean inline, int result) {

        }

        @Override
        public void onPaused(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onResumed(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onCancelled(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onProgress(BasePrinter printer, boolean inline, int progress) {

        }

        @Override
        public void onStateChanged(BasePrinter printer, int state) {

        }

        @Override
        public void onCompleted(BasePrinter printer, boolean inline) {

        }

        @Override
        public void onReady() {
            // Delegates to the interface's empty default, so this behaves the same as not
            // overriding onReady.
            ConnectionListener.super.onReady();
        }

        @Override
        public void onMessage(String message) {
            ConnectionListener.super.onMessage(message);
        }
    }
}
