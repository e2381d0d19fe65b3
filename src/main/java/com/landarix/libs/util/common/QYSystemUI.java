/*
 * An enum whose four constants each bind a WindowInsetsCompat type mask to a fallback size. Its
 * methods show, hide, measure, recolor, set the icon tone of, and draw behind the matching system
 * bars of a Window. Window methods work through a fresh WindowInsetsControllerCompat or through
 * the decor view's root insets. The Activity, Fragment, Dialog and Context overloads only resolve
 * a Window and delegate; the Context overloads go through QYContext.findActivity. Branches are
 * chosen by comparing typeMask with the constants' masks, so Ime has no branch in deep, light,
 * setColor or immerse, and those calls change nothing for it. Before the decor view has root
 * insets, the height methods fall back to a system dimension and isVisible reports false.
 */
package com.landarix.libs.util.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * 系统栏（状态栏、导航栏、键盘）的显示、高度、颜色与沉浸控制
 */
@Keep
public enum QYSystemUI {

    /**
     * The second argument is the fallback size, which getAndroidDimen returns as is, with no
     * density scaling, when no system dimension is found.
     */
    @Keep StatusBar(WindowInsetsCompat.Type.statusBars(), 24),
    @Keep NavigationBar(WindowInsetsCompat.Type.navigationBars(), 48),
    @Keep Ime(WindowInsetsCompat.Type.ime(), 48),
    /**
     * systemBars() includes the status and navigation bar masks, so this fallback is their sum, 24
     * + 48 = 72; StatusBar and NavigationBar are already constructed when this argument is
     * evaluated.
     */
    @Keep SystemBar(WindowInsetsCompat.Type.systemBars(), StatusBar.defaultSize + NavigationBar.defaultSize);

    private final static String TAG = "QYSystemUI";

    /**
     * Luminance threshold for immerse: ColorUtils.calculateLuminance returns a value from 0 to 1,
     * and a bar color above 0.5 gets dark icons.
     */
    private final double defaultLuminance = 0.5;
    /**
     * Compared by equality to choose a constant's branch; the Ime and navigation checks instead
     * test shared bits with &.
     */
    private final int typeMask;
    private final float defaultSize;

    QYSystemUI(@WindowInsetsCompat.Type.InsetsType int typeMask, float defaultSize) {
        this.typeMask = typeMask;
        this.defaultSize = defaultSize;
    }

    /**
     * Reads the platform dimension status_bar_height or navigation_bar_height in pixels; Ime and
     * SystemBar have no resource name and get defaultSize.
     */
    @SuppressLint({"DiscouragedApi"})
    @Deprecated
    private Float getAndroidDimen() {
        String name = null;
        if (typeMask == WindowInsetsCompat.Type.navigationBars()) name = "navigation_bar_height";
        if (typeMask == WindowInsetsCompat.Type.statusBars()) name = "status_bar_height";
        if (name == null) return defaultSize;
        // getIdentifier returns 0 when the resource does not exist, and the id > 0 test turns that
        // into the fallback.
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        // 基于原生API，证实需要转换
        if (id > 0)
            return Resources.getSystem().getDimension(id);
        else
            return defaultSize;
    }

    /**
     * Passing true to setAppearanceLight gives the bars dark foreground icons for light
     * backgrounds; SystemBar sets both bars and Ime sets none.
     */
    @Keep
    public void deep(@NonNull Window window) {
        var decorView = window.getDecorView();
        var compat = new WindowInsetsControllerCompat(window, decorView);
        if (typeMask == StatusBar.typeMask) compat.setAppearanceLightStatusBars(true);
        if (typeMask == NavigationBar.typeMask) compat.setAppearanceLightNavigationBars(true);
        if (typeMask == SystemBar.typeMask) {
            compat.setAppearanceLightStatusBars(true);
            compat.setAppearanceLightNavigationBars(true);
        }
    }

    /**
     * Without insets the Android dimension is returned. Otherwise hidden bars report 0, and the
     * Ime mask always yields 0 with a warning.
     */
    @Keep
    public int height(@NonNull Window window) {
        var rootView = window.getDecorView();
        // Root insets are null until the decor view is attached; the dimension fallback is then
        // truncated to int, e.g. 63.75 px gives 63.
        var insets = ViewCompat.getRootWindowInsets(rootView);
        // 获取失败
        if (insets == null) return getAndroidDimen().intValue();

        // Visibility is tested before the Ime check, so a hidden keyboard returns 0 without
        // logging the warning.
        if (!isVisible(window)) return 0;

        // 这里弹出警告提示用这个方法得不到
        if ((typeMask & Ime.typeMask) != 0) {
            Log.w(TAG, "heightIgnoringVisibility: 键盘请使用 QYKeyBoard进行监听");
            return 0;
        }

        // Only top and bottom are added: SystemBar sums the status and navigation heights, while a
        // navigation bar at the side, with only left or right insets, gives 0.
        var i = insets.getInsets(typeMask);
        return i.top + i.bottom;
    }

    /**
     * Works like height but skips the visibility test and reads getInsetsIgnoringVisibility, so a
     * hidden bar still reports the size it takes when shown.
     */
    @Keep
    public int heightIgnoringVisibility(@NonNull Window window) {
        var rootView = window.getDecorView();
        var insets = ViewCompat.getRootWindowInsets(rootView);

        // 获取失败
        if (insets == null) return getAndroidDimen().intValue();

        // 这里弹出警告提示用这个方法得不到
        if ((typeMask & Ime.typeMask) != 0) {
            Log.w(TAG, "heightIgnoringVisibility: 键盘请使用 QYKeyBoard进行监听");
            return 0;
        }

        var i = insets.getInsetsIgnoringVisibility(typeMask);
        return i.top + i.bottom;
    }

    /**
     * Hides through the insets controller; the mask is passed straight through, so unlike the
     * appearance methods this also acts for Ime.
     */
    public void hide(@NonNull Window window) {
        var decorView = window.getDecorView();
        var compat = new WindowInsetsControllerCompat(window, decorView);
        compat.hide(typeMask);
    }

    /**
     * Lets content draw behind the bars. It turns off decor fitting, makes the selected bars
     * transparent, sets the icon tone, then pads the decor view by the bar heights so content
     * stays clear of them. With adaptToColors false, the current icon tone is kept.
     */
    @Keep
    public void immerse(@NonNull Window window, boolean adaptToColors) {
        var view = window.getDecorView();
        var compat = new WindowInsetsControllerCompat(window, view);

        // 初始化为默认状态
        var defaultLightStatusBar = compat.isAppearanceLightStatusBars();
        var defaultLightNavigationBar = compat.isAppearanceLightNavigationBars();
        var adaptedLightStatusBar = defaultLightStatusBar;
        var adaptedLightNavigationBar = defaultLightNavigationBar;

        // 修改为适配颜色
        if (adaptToColors) {
            // Luminance is read from the colors set before this call, since the bars turn
            // transparent only below; e.g. white 0xFFFFFFFF gives 1.0 and dark icons, while black
            // gives 0.0 and false.
            adaptedLightStatusBar = ColorUtils.calculateLuminance(window.getStatusBarColor()) > defaultLuminance;
            adaptedLightNavigationBar = ColorUtils.calculateLuminance(window.getNavigationBarColor()) > defaultLuminance;
        }

        if (typeMask == SystemBar.typeMask) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
            // setNavigationBarDividerColor exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(0x00000000);
            }
            compat.setAppearanceLightStatusBars(adaptedLightStatusBar);
            compat.setAppearanceLightNavigationBars(adaptedLightNavigationBar);
            // setPadding replaces all four sides, so repeated calls overwrite rather than add, and
            // left and right become 0; a bar hidden at this moment adds no padding, because height
            // returns 0 for it.
            window.getDecorView().setPadding(0, StatusBar.height(window), 0, NavigationBar.height(window));
        } else if (typeMask == StatusBar.typeMask) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0x00000000);
            compat.setAppearanceLightStatusBars(adaptedLightStatusBar);
            window.getDecorView().setPadding(0, StatusBar.height(window), 0, 0);
        } else if (typeMask == NavigationBar.typeMask) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarColor(0x00000000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(0x00000000);
            }
            compat.setAppearanceLightNavigationBars(adaptedLightNavigationBar);
            window.getDecorView().setPadding(0, 0, 0, NavigationBar.height(window));
        }
    }

    /**
     * Returns false when root insets are missing, and also for masks that include the navigation
     * bar bits on a device with a permanent menu key.
     */
    @Keep
    public boolean isVisible(@NonNull Window window) {
        var rootView = window.getDecorView();
        var insets = ViewCompat.getRootWindowInsets(rootView);
        // 获取失败
        if (insets == null) return false;

        if (((typeMask & NavigationBar.typeMask) != 0) && (ViewConfiguration.get(window.getContext()).hasPermanentMenuKey()))
            return false;

        return insets.isVisible(typeMask);
    }

    /**
     * Passing false reverts the bars to the default appearance with light icons, which is the
     * opposite of deep.
     */
    @Keep
    public void light(@NonNull Window window) {
        var decorView = window.getDecorView();
        var compat = new WindowInsetsControllerCompat(window, decorView);
        if (typeMask == StatusBar.typeMask) compat.setAppearanceLightStatusBars(false);
        if (typeMask == NavigationBar.typeMask) compat.setAppearanceLightNavigationBars(false);
        if (typeMask == SystemBar.typeMask) {
            compat.setAppearanceLightStatusBars(false);
            compat.setAppearanceLightNavigationBars(false);
        }
    }

    /**
     * Ime matches no branch, so the color is ignored for it.
     */
    @Keep
    public void setColor(@NonNull Window window, @ColorInt int color) {
        if (typeMask == StatusBar.typeMask) {
            window.setStatusBarColor(color);
        } else if (typeMask == NavigationBar.typeMask) {
            window.setNavigationBarColor(color);
        } else if (typeMask == SystemBar.typeMask) {
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Shows through the insets controller; for Ime this requests the soft keyboard.
     */
    @Keep
    public void show(@NonNull Window window) {
        var decorView = window.getDecorView();
        var compat = new WindowInsetsControllerCompat(window, decorView);
        compat.show(typeMask);
    }

    @Keep
    public void hide(@NonNull Activity activity) {
        hide(activity.getWindow());
    }

    @Keep
    public void show(@NonNull Activity activity) {
        show(activity.getWindow());
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    @Keep
    public void hide(@NonNull Fragment fragment) {
        hide(fragment.requireActivity().getWindow());
    }

    @Keep
    public void show(@NonNull Fragment fragment) {
        show(fragment.requireActivity().getWindow());
    }

    @Keep
    public void hide(@NonNull Context context) {
        hide(QYContext.findActivity(context));
    }

    @Keep
    public void setColor(@NonNull Activity activity, @ColorInt int color) {
        setColor(activity.getWindow(), color);
    }

    @Keep
    public void show(@NonNull Context context) {
        show(QYContext.findActivity(context));
    }

    @Keep
    public int heightIgnoringVisibility(@NonNull Activity activity) {
        return heightIgnoringVisibility(activity.getWindow());
    }

    @Keep
    public void hide(@NonNull Dialog dialog) {
        hide(dialog.getWindow());
    }

    @Keep
    public void setColor(@NonNull Context context, @ColorInt int color) {
        setColor(QYContext.findActivity(context), color);
    }

    @Keep
    public void show(@NonNull Dialog dialog) {
        show(dialog.getWindow());
    }

    @Keep
    public int height(@NonNull Activity activity) {
        return height(activity.getWindow());
    }

    @Keep
    public int heightIgnoringVisibility(@NonNull Context context) {
        return heightIgnoringVisibility(QYContext.findActivity(context));
    }

    @Keep
    public int height(@NonNull Context context) {
        return height(QYContext.findActivity(context));
    }

    @Keep
    public void deep(@NonNull Activity activity) {
        deep(activity.getWindow());
    }

    @Keep
    public void light(@NonNull Activity activity) {
        light(activity.getWindow());
    }

    @Keep
    public void deep(@NonNull Context context) {
        deep(QYContext.findActivity(context));
    }

    @Keep
    public void light(@NonNull Context context) {
        light(QYContext.findActivity(context));
    }

    @Keep
    public void immerse(@NonNull Activity activity, boolean adaptToColors) {
        immerse(activity.getWindow(), adaptToColors);
    }

    @Keep
    public void immerse(@NonNull Context context, boolean adaptToColors) {
        immerse(QYContext.findActivity(context), adaptToColors);
    }

    @Keep
    public void immerse(@NonNull Window window) {
        immerse(window, true);
    }

    @Keep
    public void immerse(@NonNull Activity activity) {
        immerse(activity.getWindow(), true);
    }

    @Keep
    public void immerse(@NonNull Context context) {
        immerse(QYContext.findActivity(context), true);
    }

}
