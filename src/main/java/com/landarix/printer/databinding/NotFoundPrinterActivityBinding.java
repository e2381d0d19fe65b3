/*
 * Wraps the not_found_printer_activity layout, whose root is a LinearLayout, without binding any
 * child views. Both inflate methods end in bind, which only checks the root for null and casts it
 * to LinearLayout.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class NotFoundPrinterActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public NotFoundPrinterActivityBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static NotFoundPrinterActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotFoundPrinterActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.not_found_printer_activity, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NotFoundPrinterActivityBinding bind(@NonNull View rootView) {
        // The root is checked directly because no child lookup is made that would otherwise report
        // a missing view; a null root throws with the message rootView.
        if (rootView != null) {
            return new NotFoundPrinterActivityBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
