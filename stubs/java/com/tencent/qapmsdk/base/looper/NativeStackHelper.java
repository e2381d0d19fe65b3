// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): native stack sampling.
package com.tencent.qapmsdk.base.looper;

/**
 * The native sampling library is not in the app, so there is nothing to sample.
 */
public final class NativeStackHelper {

    private NativeStackHelper() {
    }

    public static void c() {
    }
}
