package com.landarix.yxslib.util;

import android.view.View;

/**
 * The click guard of ClickUtil under the name some handlers use.
 */
public final class FastClickUtil {

    private FastClickUtil() {
    }

    public static boolean check(View view) {
        return ClickUtil.check(view);
    }
}
