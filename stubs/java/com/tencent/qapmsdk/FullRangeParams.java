// Stand-in for the APM SDK's two-range parameters with a value (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class FullRangeParams {

    public final String startKey;
    public final String startValue;
    public final String endKey;
    public final String endValue;
    public final int value;

    public FullRangeParams(String startKey, String startValue, String endKey, String endValue, int value) {
        this.startKey = startKey;
        this.startValue = startValue;
        this.endKey = endKey;
        this.endValue = endValue;
        this.value = value;
    }
}
