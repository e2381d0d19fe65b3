/*
 * Converts lengths between dp, millimetres, points and pixels using the system display metrics,
 * reads screen and system bar sizes, and changes an activity window's bar colors and system UI
 * visibility flags. Screen sizes come from the default display through AppContext.appContext's
 * WindowManager. Bar heights come from platform dimen resources looked up by name, and are 0 when
 * the resource is absent. Every flag method reads the decor view's current flags and sets or masks
 * only its own bits, so calls combine, and each set method has a clear or reset partner that
 * removes the same bits.
 */
package com.landarix.yxslib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.core.AppContext;
import androidx.annotation.ColorInt;

public class SystemBarUtils {

  /**
   * Rounds the float conversion to the nearest pixel; at density 2.0, 10.3 dp is 20.6 px and
   * returns 21.
   */
  public static int dpToPx(float dp) {
    return Math.round(dpToPxFloat(dp));
  }

  public static int dp2px(float dp) {
    return dpToPx(dp);
  }

  /**
   * Uses Resources.getSystem() metrics, so the result follows the device display rather than any
   * particular context's resources.
   */
  public static float dpToPxFloat(float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
  }

  public static int getNavigationBarHeight() {
    int result = 0;
    Resources res = Resources.getSystem();
    // getIdentifier returns 0 when the platform has no such dimen, so result stays 0.
    int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId != 0) {
      result = res.getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public static int getScreenHeight() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    fillDisplayMetrics(displayMetrics);
    return displayMetrics.heightPixels;
  }

  public static void fillDisplayMetrics(DisplayMetrics displayMetrics) {
    WindowManager windowManager = (WindowManager) AppContext.appContext.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      // getMetrics reports the area usable by the app, which can leave out system decorations such
      // as the navigation bar; getRealScreenHeight uses getRealMetrics for the full size.
      display.getMetrics(displayMetrics);
    }
  }

  public static int getRealScreenHeight() {
    WindowManager windowManager = (WindowManager) AppContext.appContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      display.getRealMetrics(displayMetrics);
      return displayMetrics.heightPixels;
    } else {
      // -1 marks that no WindowManager was available, which no real height can be.
      return -1;
    }
  }

  public static int getScreenWidth() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    fillDisplayMetrics(displayMetrics);
    return displayMetrics.widthPixels;
  }

  public static int getStatusBarHeight(Context context) {
    int result = 0;
    // Unlike getNavigationBarHeight, this resolves through the given context's resources.
    Resources res = context.getResources();
    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId != 0) {
      result = res.getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public static boolean isNavigationBarHidden(Activity activity) {
    ViewGroup p = (ViewGroup) activity.getWindow().getDecorView();
    // Height of the decor view's first child; the decor view must have at least one child.
    int y = p.getChildAt(0).getHeight();
    // True when that child is shorter than the decor view by at least the navigation bar height:
    // with decor 2400, child 2274 and bar 126, 2274 + 126 <= 2400 gives true, while a full-height
    // child of 2400 gives false.
    return y + getNavigationBarHeight() <= p.getHeight();
  }

  public static int mmToPx(float mm) {
    return Math.round(mmToPxFloat(mm));
  }

  public static float mmToPxFloat(float mm) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, Resources.getSystem().getDisplayMetrics());
  }

  public static float ptToPx(float pt) {
    return Math.round(ptToPxFloat(pt));
  }

  public static float ptToPxFloat(float pt) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, Resources.getSystem().getDisplayMetrics());
  }

  public static int pxToMm(float px) {
    return Math.round(pxToMmFloat(px));
  }

  public static float pxToMmFloat(float px) {
    // px / xdpi gives inches, and dividing by 0.03937008 inches per millimetre gives millimetres:
    // 160 px at 160 xdpi is 1 inch, about 25.4 mm, which pxToMm rounds to 25.
    return px / Resources.getSystem().getDisplayMetrics().xdpi / 0.03937008f;
  }

  // UI color and visibility

  public static void clearImmersiveFlags(Activity activity) {
    View view = activity.getWindow().getDecorView();
    int immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    // Masks out only the four bits that setImmersiveFullScreen adds, keeping the light-bar flags
    // and any other flags.
    int visibility = view.getSystemUiVisibility() & ~immersiveFlags;
    view.setSystemUiVisibility(visibility);
  }

  public static void setNavigationBarColor2(Activity activity, @ColorInt int color) {
    activity.getWindow().setNavigationBarColor(color);
  }

  public static void clearLightNavigationBar(Activity activity) {
    // The light navigation bar flag exists from API 26 (O); on older releases the call does
    // nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      View view = activity.getWindow().getDecorView();
      int flags = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      view.setSystemUiVisibility(flags);
    }
  }

  public static void setLightNavigationBar(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      View view = activity.getWindow().getDecorView();
      int flags = view.getSystemUiVisibility();
      flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      view.setSystemUiVisibility(flags);
    }
  }

  public static void setStatusBarColor2(Activity activity, @ColorInt int color) {
    activity.getWindow().setStatusBarColor(color);
  }

  public static void setStatusBarColor(Activity activity, @ColorInt int color) {
    setStatusBarColor2(activity, color);
  }

  public static void setNavigationBarColor(Activity activity, @ColorInt int color) {
    setNavigationBarColor2(activity, color);
  }

  public static void clearLightStatusBar(Activity activity) {
    View view = activity.getWindow().getDecorView();
    // Clearing the flag returns the status bar icons to their default light color, suited to dark
    // backgrounds.
    int flags = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    view.setSystemUiVisibility(flags);
  }

  /** Lets the content reach under a transparent status bar. */
  public static void setTransparentStatusBar(Activity activity) {
    View view = activity.getWindow().getDecorView();
    // LAYOUT_FULLSCREEN lets content start at the top of the window under the status bar, and
    // LAYOUT_STABLE keeps the insets fixed as bars show or hide.
    view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
  }

  /** Undoes setTransparentStatusBar: the content starts below the status bar again. */
  public static void resetStatusBar(Activity activity) {
    View view = activity.getWindow().getDecorView();
    // Only the two layout bits are removed; the transparent status bar color is left as it is.
    view.setSystemUiVisibility(view.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
  }

  public static void setLightStatusBar(Activity activity) {
    View view = activity.getWindow().getDecorView();
    int flags = view.getSystemUiVisibility();
    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    view.setSystemUiVisibility(flags);
  }

  public static void setSystemBarsColor(Activity activity, @ColorInt int color) {
    activity.getWindow().setStatusBarColor(color);
    activity.getWindow().setNavigationBarColor(color);
  }

  public static void enableLightBars(Activity activity) {
    int sdk = Build.VERSION.SDK_INT;
    View view = activity.getWindow().getDecorView();
    int flags = view.getSystemUiVisibility();
    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    // 26 is Build.VERSION_CODES.O; the status bar flag is set on every release, and the navigation
    // one only from 26 on.
    if (sdk >= 26) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    }
    view.setSystemUiVisibility(flags);
  }

  public static void disableLightBars(Activity activity) {
    int sdk = Build.VERSION.SDK_INT;
    View view = activity.getWindow().getDecorView();
    int flags = view.getSystemUiVisibility();
    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    if (sdk >= 26) {
      flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    }
    view.setSystemUiVisibility(flags);
  }

  public static void setLayoutFullScreen(Activity activity) {
    View view = activity.getWindow().getDecorView();
    int flags = view.getSystemUiVisibility();
    // Sets the same layout bits as setTransparentStatusBar, without touching the status bar color.
    flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    view.setSystemUiVisibility(flags);
  }

  public static void setImmersiveFullScreen(Activity activity) {
    View view = activity.getWindow().getDecorView();
    int flags = view.getSystemUiVisibility();
    flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    // FULLSCREEN hides the status bar, and IMMERSIVE_STICKY lets a swipe show it briefly without
    // clearing the flags; clearImmersiveFlags removes exactly these four bits.
    flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
    flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    view.setSystemUiVisibility(flags);
  }
}
