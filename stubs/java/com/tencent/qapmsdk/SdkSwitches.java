// Stand-in for the APM SDK's switch set (com.tencent.qapm:qapmsdk, not served), with the one setting the copied
// ScaleThresholdChecker reads: the threshold scale in percent (no server config arrives, so it stays at 0 and the
// checker's floor applies).
package com.tencent.qapmsdk;

public final class SdkSwitches {

    public static final ThresholdConfig thresholdConfig = new ThresholdConfig();

    private SdkSwitches() {
    }

    public static final class ThresholdConfig {
        public int scalePercent;
    }
}
