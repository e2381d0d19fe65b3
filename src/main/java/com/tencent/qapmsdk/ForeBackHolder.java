/*
 * Keeps one shared ForeBackMonitor, hands it out as an IForeBackInterface, and forwards event
 * bundles to that instance and lifecycle events to a static dispatch.
 */
package com.tencent.qapmsdk;

import com.tencent.qapmsdk.common.activty.IForeBackInterface;

public class ForeBackHolder {
    public static ForeBackMonitor foreBackMonitor = new ForeBackMonitor();
    public static IForeBackInterface getForeBackMonitor() {
        return foreBackMonitor;
    }

    public static void notifyForeBackEvent(String foreBackBundle) {
      foreBackMonitor.notifyEvent(foreBackBundle);
    }

    public static void dispatchLifecycle(LifecycleEvent event) {
        ForeBackMonitor.dispatch(event);
    }
}
