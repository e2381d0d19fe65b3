package monitor;

import androidx.fragment.app.FragmentActivity;

import app.callback4.ConnectionListener;
import app.printer3.PrinterManager;
import guide.ConnectGuideDialog;
import printer3.BasePrinter;

/**
 * Watches the printer connection for a screen: the callback runs on the main thread when a
 * printer connects; retry opens the connect guide. stop unregisters.
 */
public class PrinterMonitor extends ConnectionListener.Adapter {
    public final FragmentActivity activity;
    public final Runnable callback;

    public PrinterMonitor(FragmentActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
        PrinterManager.addListener(this);
    }

    @Override
    public void onResumed(BasePrinter printer, boolean connected) {
        if (accepts(connected)) {
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    callback.run();
                }
            });
        }
    }

    public boolean accepts(boolean connected) {
        return connected;
    }

    public void retry() {
        ConnectGuideDialog.newInstance(activity.getSupportFragmentManager(), true).show();
    }

    public void stop() {
        PrinterManager.removeListener(this);
    }
}
