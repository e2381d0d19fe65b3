/*
 * Shows one custom-layout toast at a time. Each show call cancels the previous toast, builds a new
 * short toast from the given layout and gravity, and returns the inflated view so the caller can
 * fill it in.
 */
package com.landarix.basiclib.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.support.ResourceUtils;

import java.util.Objects;

import androidx.annotation.LayoutRes;

/**
 * 操作Toast 管理类
 */
public class ToastManager {

    /**
     * The toast shown last, kept so that the next show call or cancelToast can cancel it; null
     * after cancelToast.
     */
    public static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @SuppressLint({"ShowToast"})
    public static View showToast(@LayoutRes int layout, int gravity, int x, int y) {
        cancelToast();
        Context appContext = ResourceUtils.getAppContext();
        toast = new Toast(appContext);
        // Inflating with a new LinearLayout as root attaches the layout to it and returns that
        // LinearLayout. The toast's view is therefore the wrapper, and the layout's own root is
        // its first child, which the return statement fetches.
        toast.setView(View.inflate(appContext, layout, new LinearLayout(appContext)));
        toast.setGravity(gravity, x, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        return Objects.requireNonNull((ViewGroup) toast.getView()).getChildAt(0);
    }

    @SuppressLint({"ShowToast"})
    public static View showCenterToast(@LayoutRes int resource) {
        return showToast(resource, Gravity.CENTER, 0, 0);
    }

    @SuppressLint({"ShowToast"})
    public static View showTopToast(@LayoutRes int resource, int y) {
        return showToast(resource, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }

    @SuppressLint({"ShowToast"})
    public static View showBottomToast(@LayoutRes int resource, int y) {
        return showToast(resource, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
    }
}
