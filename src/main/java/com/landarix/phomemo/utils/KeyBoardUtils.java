/*
 * Showing takes focus first and then asks the input method; hiding goes through the window token
 * of a view, or of the activity's focused view. The height getter and setter share one private
 * preferences file and key, so a value saved with setDefKeyboardHeight replaces the fallback on
 * every later read.
 */
package com.landarix.phomemo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The older shell generation's soft keyboard helpers: show it for an input view, hide it, and the keyboard height
 * last measured (kept in the app's preferences until a first measure, a default of 260 dp).
 */
public final class KeyBoardUtils {

    private static final String PREFS = "keyboard";
    private static final String KEY_HEIGHT = "def_keyboard_height";

    private KeyBoardUtils() {
    }

    public static void openSoftKeyboard(View view) {
        // The view is focused first so the input method has a view to show the keyboard for.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeSoftKeyboard(Context context) {
        // Does nothing for a non-activity context or when nothing in the activity has focus, since
        // there is then no view to take a window token from.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            closeSoftKeyboard(((Activity) context).getCurrentFocus());
        }
    }

    public static int getDefKeyboardHeight(Context context) {
        // The 260 dp fallback is converted on each read, so it follows the current display density
        // until a real height is stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, DensityUtil.dp2px(260));
    }

    public static void setDefKeyboardHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
    }

    public static int dip2px(Context context, int dip) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dip at density 2.625 gives
        // 26.25 + 0.5 = 26.75, so 26.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
