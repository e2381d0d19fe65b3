// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): an internal background task under its shrunk name.
package com.tencent.qapmsdk;

/**
 * No APM engine runs, so the task has nothing to do.
 */
public final class x1_2 {

    private x1_2() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
