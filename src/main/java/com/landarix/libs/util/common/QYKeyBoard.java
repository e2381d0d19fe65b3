/*
 * Shows or hides the soft keyboard for a fragment, dialog, context, activity, window or EditText
 * by delegating to QYSystemUI.Ime, and reports keyboard inset changes. The EditText overloads
 * optionally move focus first and then act on the activity returned by QYContext.findActivity for
 * the view's context. registerInputChangedListener resolves a context to an activity, the activity
 * to its window and the window to its decor view, and then installs the callback there.
 */
package com.landarix.libs.util.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
public class QYKeyBoard {
    @Keep
    public static void open(Fragment fragment) {
        QYSystemUI.Ime.show(fragment);
    }

    @Keep
    public static void open(Dialog dialog) {
        QYSystemUI.Ime.show(dialog);
    }

    @Keep
    public static void open(Context context) {
        QYSystemUI.Ime.show(context);
    }

    @Keep
    public static void open(Activity activity) {
        QYSystemUI.Ime.show(activity);
    }

    @Keep
    public static void open(Window window) {
        QYSystemUI.Ime.show(window);
    }

    @Keep
    public static void open(EditText editText, boolean needGetFocus) {
        // Focusable in touch mode is needed because requestFocus fails on a view that cannot take
        // focus while in touch mode.
        if (needGetFocus) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        open(QYContext.findActivity(editText.getContext()));
    }

    @Keep
    public static void open(EditText editText) {
        open(editText, true);
    }

    @Keep
    public static void close(Fragment fragment) {
        QYSystemUI.Ime.hide(fragment);
    }

    @Keep
    public static void close(Dialog dialog) {
        QYSystemUI.Ime.hide(dialog);
    }

    @Keep
    public static void close(Context context) {
        QYSystemUI.Ime.hide(context);
    }

    @Keep
    public static void close(Activity activity) {
        QYSystemUI.Ime.hide(activity);
    }

    @Keep
    public static void close(Window window) {
        QYSystemUI.Ime.hide(window);
    }

    @Keep
    public static void close(EditText editText, boolean needClearFocus) {
        if (needClearFocus) {
            // When needClearFocus is false, the field keeps focus even though the keyboard is
            // hidden.
            editText.clearFocus();
        }
        close(QYContext.findActivity(editText.getContext()));
    }

    @Keep
    public static void close(EditText editText) {
        close(editText, true);
    }

    @Keep
    public static void registerInputChangedListener(View view, QYFieldListener<Integer> listener) {
        // Each call wraps the listener in a new BottomInsetListener and passes it to ViewCompat.setWindowInsetsAnimationCallback
        // together with the view.
        androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(view, new BottomInsetListener(listener));
    }

    @Keep
    public static void registerInputChangedListener(Window window, QYFieldListener<Integer> listener) {
        // The decor view is the window's root view, so the callback receives insets for the whole
        // window.
        registerInputChangedListener(window.getDecorView(), listener);
    }

    @Keep
    public static void registerInputChangedListener(Context context, QYFieldListener<Integer> listener) {
        registerInputChangedListener(QYContext.findActivity(context), listener);
    }

    @Keep
    public static void registerInputChangedListener(Activity activity, QYFieldListener<Integer> listener) {
        registerInputChangedListener(activity.getWindow(), listener);
    }
}
