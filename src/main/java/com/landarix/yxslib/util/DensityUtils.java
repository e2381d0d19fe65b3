package com.landarix.yxslib.util;

/**
 * dp to pixel conversion, the same as SystemBarUtils.dpToPx.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return SystemBarUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return SystemBarUtils.dpToPx(dp);
    }
}
