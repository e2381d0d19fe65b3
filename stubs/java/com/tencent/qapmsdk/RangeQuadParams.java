// Stand-in for the APM SDK's two-range parameters (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class RangeQuadParams {

    public final String startKey;
    public final String startValue;
    public final String endKey;
    public final String endValue;

    public RangeQuadParams(String startKey, String startValue, String endKey, String endValue) {
        this.startKey = startKey;
        this.startValue = startValue;
        this.endKey = endKey;
        this.endValue = endValue;
    }
}
