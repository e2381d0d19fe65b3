/*
 * Every conversion goes through toPx on the system display metrics, so none of them needs a
 * Context. The int overloads widen to float, and the int-returning forms round to the nearest
 * pixel.
 */
package com.landarix.phomemo.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The older shell generation's conversions of dp, sp and mm to pixels, on the screen's display metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static float toPx(int unit, float value) {
        // For sp the user's font scale also applies; mm is converted with the screen's reported
        // xdpi.
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp2pxF(float dp) {
        return toPx(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static float dp2pxF(int dp) {
        return dp2pxF((float) dp);
    }

    public static int dp2px(float dp) {
        return Math.round(dp2pxF(dp));
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int sp2px(float sp) {
        return Math.round(toPx(TypedValue.COMPLEX_UNIT_SP, sp));
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static float mm2pxF(float mm) {
        return toPx(TypedValue.COMPLEX_UNIT_MM, mm);
    }

    public static float mm2pxF(int mm) {
        return mm2pxF((float) mm);
    }
}
