/*
 * Binds the open_remote_print_activity layout to its btn_agree and btn_refuse buttons under a
 * LinearLayout root. Both inflate methods end in bind, which finds the two buttons in order and
 * returns a holder only when both exist, so neither field is ever null. The holder keeps the views
 * it is given and has no other state.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class OpenRemotePrintActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton btnAgree;
    @NonNull
    public final MaterialButton btnRefuse;

    public OpenRemotePrintActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnRefuse) {
        this.root = rootView;
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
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
    public static OpenRemotePrintActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OpenRemotePrintActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and attaching is left to addView below, so the parent only
        // supplies layout params; parent must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.open_remote_print_activity, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static OpenRemotePrintActivityBinding bind(@NonNull View rootView) {
        // i holds the id just tried; if btn_agree is present and btn_refuse is not, the exception
        // names btn_refuse.
        int i = AppResources.id.btn_agree;
        MaterialButton btnAgree = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (btnAgree != null) {
            i = AppResources.id.btn_refuse;
            MaterialButton btnRefuse = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (btnRefuse != null) {
                // The root is cast to LinearLayout, so a root of another type fails here.
                return new OpenRemotePrintActivityBinding((LinearLayout) rootView, btnAgree, btnRefuse);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
