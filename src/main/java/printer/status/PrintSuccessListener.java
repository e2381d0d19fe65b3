package printer.status;

import android.app.Activity;

/**
 * Told when a print ends well, with what the screen on top offers for it: type 0 nothing, 1 the screen's
 * pending feedback task, 2 the screen's dialog title (see PrinterStatusHandler.onOpened).
 */
public interface PrintSuccessListener {
    int getType();

    void onPrintSuccess(Activity activity, Object data);
}
