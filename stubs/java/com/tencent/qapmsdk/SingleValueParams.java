// Stand-in for the APM SDK's single-value parameters (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class SingleValueParams {

    public final int value;

    public SingleValueParams(int value) {
        this.value = value;
    }
}
