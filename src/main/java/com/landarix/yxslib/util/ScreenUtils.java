package com.landarix.yxslib.util;

import android.content.res.Resources;

/** Screen measures in pixels, from the system's display metrics. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
