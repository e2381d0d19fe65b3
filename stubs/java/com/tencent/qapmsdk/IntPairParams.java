// Stand-in for the APM SDK's coordinate pair parameters (com.tencent.qapm:qapmsdk, not served), as the copied TraceObjectFactory builds it.
package com.tencent.qapmsdk;

public final class IntPairParams {

    public final String key;
    public final String value;

    public IntPairParams(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
