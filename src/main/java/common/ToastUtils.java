// The toast helper the print view models call, under the name they import: shows a string resource as a tip.
package common;

import app.image.TipViews;

import androidx.annotation.StringRes;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToastRes(@StringRes int resId) {
        TipViews.showTipRes(resId);
    }

    public static void show(@StringRes int resId) {
        TipViews.showTipRes(resId);
    }
}
