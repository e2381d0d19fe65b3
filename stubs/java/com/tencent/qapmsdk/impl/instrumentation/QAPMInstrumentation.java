// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): URLConnection monitoring.
package com.tencent.qapmsdk.impl.instrumentation;

import java.net.URLConnection;

public final class QAPMInstrumentation {

    private QAPMInstrumentation() {
    }

    /**
     * Returns the given connection as is; nothing is wrapped or measured.
     */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
