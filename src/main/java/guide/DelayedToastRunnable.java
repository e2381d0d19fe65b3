/*
 * Runnable that the refused-connection path posts with a delay; when it runs, it shows the refused
 * tip.
 */
package guide;

public final /* synthetic */ class DelayedToastRunnable implements Runnable {
    public DelayedToastRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectGuideDialog.ConnectResultListener.showToastAndDismiss();
    }

    public DelayedToastRunnable(int i) {
    }
}
