// Stand-in for the APM SDK's request wrapper (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class RequestWrapper {

    public final RequestSource requestSource;

    public RequestWrapper(RequestSource requestSource) {
        this.requestSource = requestSource;
    }
}
