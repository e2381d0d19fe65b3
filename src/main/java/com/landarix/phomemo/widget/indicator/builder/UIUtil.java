package com.landarix.phomemo.widget.indicator.builder;

import android.content.Context;

/** Size helper of the older screens' tab indicators. Written from its callers. */
public final class UIUtil {

    private UIUtil() {
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
