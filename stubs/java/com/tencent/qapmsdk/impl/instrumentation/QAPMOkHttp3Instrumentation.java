// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): OkHttp3 monitoring.
package com.tencent.qapmsdk.impl.instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class QAPMOkHttp3Instrumentation {

    private QAPMOkHttp3Instrumentation() {
    }

    /**
     * Builds the client as configured; no monitoring listener is added.
     */
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /**
     * Creates the call on the given client as is.
     */
    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
