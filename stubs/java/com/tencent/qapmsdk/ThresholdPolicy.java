// Stand-in for the APM SDK's threshold rule (com.tencent.qapm:qapmsdk, not served), with the members the copied
// ScaleThresholdChecker implements.
package com.tencent.qapmsdk;

public interface ThresholdPolicy {

    float getScale();

    Boolean isExceeded(int priority, int sequence, int basePriority, int baseSequence);
}
