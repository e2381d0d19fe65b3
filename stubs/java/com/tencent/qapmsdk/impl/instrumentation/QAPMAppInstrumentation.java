// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): activity lifecycle timing hooks.
package com.tencent.qapmsdk.impl.instrumentation;

/**
 * Called at the start and end of the activities' lifecycle methods. No APM engine is running,
 * so nothing is timed or reported.
 */
public final class QAPMAppInstrumentation {

    private QAPMAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
