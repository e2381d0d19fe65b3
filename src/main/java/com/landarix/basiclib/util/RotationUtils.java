/*
 * Maps a rotation in degrees to a scale that rises to 15 at 45 degrees.
 */
package com.landarix.basiclib.util;

public class RotationUtils {
    public static final int MAX_SCALE = 15;

    // 0~45度线性增至15，45~90度线性减回0，其余为15
    public static float rotationToScale(float rotation) {
        float scale = 15.0f;
        if (rotation >= 0.0f && rotation <= 45.0f) {
            return (rotation * 15.0f) / 45.0f;
        }
        // Example: 60 gives 15 - 15*15/45 = 10; 120 or -10 falls through to 15.
        return rotation > 45.0f && rotation <= 90.0f ? 15.0f - ((rotation - 45.0f) * 15.0f) / 45.0f : scale;
    }

}
