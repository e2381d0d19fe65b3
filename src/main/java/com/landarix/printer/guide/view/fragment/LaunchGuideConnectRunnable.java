/*
 * Runnable whose run calls LaunchGuideConnectFragment.showToast; it holds no state, so one
 * instance can be reused.
 */
package com.landarix.printer.guide.view.fragment;

public final class LaunchGuideConnectRunnable implements Runnable {
    public LaunchGuideConnectRunnable() {}

    @Override // java.lang.Runnable
    public final void run() {
        LaunchGuideConnectFragment.showToast();
    }

    public LaunchGuideConnectRunnable(int i) {}
}
