// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): method trace engine.
package com.tencent.qapmsdk.impl.instrumentation;

/**
 * Called when an activity starts its onCreate. No APM engine is running, so no trace is kept.
 */
public final class QAPMTraceEngine {

    private QAPMTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
