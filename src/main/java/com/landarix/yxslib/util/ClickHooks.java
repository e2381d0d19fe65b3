package com.landarix.yxslib.util;

import android.view.View;

/**
 * The click guard of ClickUtil under the name some handlers use.
 */
public final class ClickHooks {

    private ClickHooks() {
    }

    public static boolean onViewClick(View view) {
        return ClickUtil.onViewClick(view);
    }
}
