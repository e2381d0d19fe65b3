package com.landarix.yxslib.util;

import android.app.Activity;

/**
 * Screen sizes, dp conversion and status bar set-up, through SystemBarUtils.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return SystemBarUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return SystemBarUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return SystemBarUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return SystemBarUtils.getScreenHeight();
    }

    /** Lets the page draw behind the status bar, which stays visible. */
    public static void enableImmersive(Activity activity) {
        SystemBarUtils.setLayoutFullScreen(activity);
    }

    /** Dark status bar icons, for a page whose top is light. */
    public static void applyStatusBarStyle(Activity activity) {
        SystemBarUtils.setLightStatusBar(activity);
    }
}
