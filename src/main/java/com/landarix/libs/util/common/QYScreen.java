/*
 * Reports, in pixels, the current window size of the activity behind a context using
 * WindowMetricsCalculator, and whether a view lays out right to left. height can subtract the
 * navigation bar and status bar heights that QYSystemUI reports for the activity's window. The
 * shorter overloads keep both bars.
 */
package com.landarix.libs.util.common;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.window.layout.WindowMetricsCalculator;

@Keep
public class QYScreen {
    /**
     * 单位像素
     */
    @Keep
    public static Size size(Context context) {
        // Width and height each compute the window metrics separately, so a change between the two
        // calls could mix two states.
        int width = width(context);
        int height = height(context);
        return new Size(width, height);
    }

    /**
     * 单位像素
     */
    @Keep
    public static int width(Context context) {
        // These are the bounds of the current window, not of the whole display, so in multi-window
        // mode they are smaller than the screen.
        return WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(QYContext.findActivity(context)).getBounds().width();
    }

    /**
     * 单位像素
     */
    @Keep
    public static int height(Context context) {
        return height(context, true);
    }

    /**
     * 单位像素
     */
    @Keep
    public static int height(Context context, boolean containStatusBar) {
        return height(context, containStatusBar, true);
    }

    @Keep
    public static int height(Context context, boolean containStatusBar, boolean containNavigationBar) {
        int currentHeight = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(QYContext.findActivity(context)).getBounds().height();
        Activity activity = QYContext.findActivity(context);
        Window window = activity.getWindow();
        // For example, with bounds 2400 px high, a status bar of 80 and a navigation bar of 120,
        // height(context, false, false) returns 2200.
        if (!containNavigationBar) {
            currentHeight -= QYSystemUI.NavigationBar.height(window);
        }
        if (!containStatusBar) {
            currentHeight -= QYSystemUI.StatusBar.height(window);
        }
        return currentHeight;
    }

    @Keep
    public static boolean isRtl(View view) {
        // Reads the resolved layout direction, which is accurate only after the view has resolved
        // it from its parent or locale.
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
