// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): foreground/background monitor.
package com.tencent.qapmsdk.impl.background;

/**
 * Activities report their start and stop here. No APM engine is running, so nothing is reported.
 */
public final class QAPMApplicationStateMonitor {

    private static final QAPMApplicationStateMonitor INSTANCE = new QAPMApplicationStateMonitor();

    private QAPMApplicationStateMonitor() {
    }

    public static QAPMApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
