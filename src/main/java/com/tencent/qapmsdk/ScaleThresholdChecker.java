/*
 * Flags a priority or a sequence that is larger than its base value times a scale. The scale is
 * the configured percentage divided by 100, but never below 1.5.
 */
package com.tencent.qapmsdk;

public class ScaleThresholdChecker implements ThresholdPolicy {

    public static float DEFAULT_SCALE = 1.5f;

    public ScaleThresholdChecker() {
    }

    @Override
    public float getScale() {

        /* 特征开关 */
        float temp = SdkSwitches.thresholdConfig.scalePercent / 100.0f;
        return temp >= DEFAULT_SCALE ? temp : DEFAULT_SCALE;
    }

    @Override
    public Boolean isExceeded(int priority, int sequence, int basePriority, int baseSequence) {

        // For example, a scalePercent of 120 gives 1.2, which is raised to 1.5, so a priority of
        // 16 against a base of 10 exceeds 15.
        return (priority > basePriority * getScale()
                || sequence > baseSequence * getScale());
    }
}
