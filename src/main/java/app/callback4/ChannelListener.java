/*
 * Callback contract for a printer channel's lifecycle: start, a BasePrinter opening and closing,
 * connection-state changes, and stop. Adapter gives every event an empty body, so a caller
 * overrides only the events it needs.
 */
package app.callback4;

import printer3.BasePrinter;

public interface ChannelListener {
    void onStart();

    void onOpen(BasePrinter printer);

    void onClose(BasePrinter printer);

    void onConnectionChanged(boolean connected);

    void onStop();

    class Adapter implements ChannelListener {

        public Adapter() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onOpen(BasePrinter printer) {

        }

        @Override
        public void onClose(BasePrinter printer) {

        }

        @Override
        public void onConnectionChanged(boolean connected) {

        }

        @Override
        public void onStop() {

        }

        public Adapter(int i) {
        }
    }
}
