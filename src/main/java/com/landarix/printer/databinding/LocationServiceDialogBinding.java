/*
 * Connects the location_service_dialog layout to typed references for its confirm button, location
 * image, content text and title text. Both inflate methods end in bind, and bind can also be
 * handed a root inflated elsewhere. bind looks each child up by id and builds the holder only when
 * all four are found, so every field is non-null for the life of the object. The holder keeps the
 * views it is given and has no other state.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class LocationServiceDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final ImageView ivOpenLocation;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    public LocationServiceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConfirm,
            @NonNull ImageView ivOpenLocation, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.ivOpenLocation = ivOpenLocation;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static LocationServiceDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LocationServiceDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params to the new
        // root; attaching is done by addView below, and both paths then go through the same bind
        // call.
        View inflate = layoutInflater.inflate(AppResources.layout.location_service_dialog, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LocationServiceDialogBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup just tried, so the exception names the first missing
        // child. For example, if btn_confirm is found but iv_open_location is not, the message
        // names iv_open_location and tv_content is never looked up.
        int i = AppResources.id.btn_confirm;
        MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (btnConfirm != null) {
            i = AppResources.id.iv_open_location;
            ImageView ivOpenLocation = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivOpenLocation != null) {
                i = AppResources.id.tv_content;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvContent != null) {
                    i = AppResources.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvTitle != null) {
                        // The root is not looked up by id; it is cast, so a root that is not a
                        // ConstraintLayout fails here with a ClassCastException.
                        return new LocationServiceDialogBinding((ConstraintLayout) rootView, btnConfirm, ivOpenLocation, tvContent, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
