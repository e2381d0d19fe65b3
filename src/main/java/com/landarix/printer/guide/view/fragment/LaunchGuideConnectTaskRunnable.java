/*
 * Runnable that calls ConnectCallback.showConnectToast each time it runs; the int constructor's
 * argument is ignored.
 */
package com.landarix.printer.guide.view.fragment;

public final class LaunchGuideConnectTaskRunnable implements Runnable {
    public LaunchGuideConnectTaskRunnable() {}

    @Override // java.lang.Runnable
    public final void run() {
        ConnectCallback.showConnectToast();
    }

    public LaunchGuideConnectTaskRunnable(int i) {}
}
