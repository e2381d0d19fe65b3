/*
 * Reconnect listener for ConnectFailedDialog that hands the printer it receives to
 * TattooCutPrintActivity.handleEventNoop; the int constructor ignores its argument.
 */
package app.tattoo6;

import com.landarix.image.cut.view.activity.TattooCutPrintActivity;

import app.dialog5.ConnectFailedDialog;
import printer3.BasePrinter;

public final class TattooCutCallback implements ConnectFailedDialog.ReconnectListener {
    public TattooCutCallback() {
    }

    @Override
    public void onReconnect(BasePrinter basePrinter) {
        TattooCutPrintActivity.handleEventNoop(basePrinter);
    }

    public TattooCutCallback(int i) {
    }
}
