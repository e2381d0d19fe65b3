package com.landarix.yxslib.util;

/**
 * dp to pixel conversion, the same as SystemBarUtils.dpToPx.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(float dp) {
        return SystemBarUtils.dpToPx(dp);
    }
}
