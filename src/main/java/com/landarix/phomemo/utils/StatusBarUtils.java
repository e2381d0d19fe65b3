/*
 * Adjusts the activity window's status bar through window flags and system UI visibility bits. The
 * immersive forms let the layout extend under the bar, tint the bar black at the given opacity and
 * optionally push one view's content down by the bar height. The int overload maps 0..255 onto the
 * float form. The remaining helpers set a solid bar colour, switch to dark icons or read the
 * system's status_bar_height dimension.
 */
package com.landarix.phomemo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The older shell generation's status bar helpers: a transparent bar over the layout (a given view padded below it),
 * a coloured bar, dark icons and the bar's height.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void immersiveStatusBar(Activity activity) {
        immersiveStatusBar(activity, null, 0f);
    }

    public static void immersiveStatusBar(Activity activity, View view, float alpha) {
        Window window = activity.getWindow();
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The existing visibility bits are ORed in, so earlier settings such as dark icons are
        // kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 0 (the one-argument form) gives a fully transparent bar; 0.5 gives argb(128, 0, 0,
        // 0) because Math.round(127.5) is 128.
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
        if (view != null) {
            // The bar height is added to the view's current top padding, so each call on the same
            // view adds it again.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void immersiveStatusBar(Activity activity, View view, int alpha) {
        immersiveStatusBar(activity, view, alpha / 255f);
    }

    public static void setStatusBarBgColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void iconColorToDark(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
