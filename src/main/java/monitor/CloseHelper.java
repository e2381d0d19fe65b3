package monitor;

import androidx.fragment.app.FragmentActivity;

/**
 * PrinterMonitor for a screen that may close when the printer goes away: the callback runs on
 * every connect and disconnect, and refresh runs it at once.
 */
public class CloseHelper extends PrinterMonitor {

    public CloseHelper(FragmentActivity activity, Runnable callback) {
        super(activity, callback);
    }

    @Override
    public boolean accepts(boolean connected) {
        return true;
    }

    public void showPrinterDialog() {
        retry();
    }

    public void refresh() {
        callback.run();
    }

    public void release() {
        stop();
    }
}
