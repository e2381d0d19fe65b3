// Stand-in for the APM SDK's response wrapper (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class ResponseWrapper {

    public final TransitionMode transitionMode;

    public ResponseWrapper(TransitionMode transitionMode) {
        this.transitionMode = transitionMode;
    }
}
