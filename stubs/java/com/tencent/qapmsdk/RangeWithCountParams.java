// Stand-in for the APM SDK's range parameters with a count (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class RangeWithCountParams {

    public final String key;
    public final String value;
    public final int count;

    public RangeWithCountParams(String key, String value, int count) {
        this.key = key;
        this.value = value;
        this.count = count;
    }
}
