/*
 * Binding for a layout whose root is itself a MaterialButton, so the root and btnConfirm refer to
 * the same button. bind does no child lookup; it casts the given view and stores it in both
 * fields.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BottomConfirmBinding implements ViewBinding {
    @NonNull
    public final MaterialButton rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    public BottomConfirmBinding(@NonNull MaterialButton rootView,
            @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container; the button comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; addView attaches it on request
        // and needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.S, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomConfirmBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null view would reach both fields
        // unnoticed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        MaterialButton rootMaterialButton = (MaterialButton) rootView;
        return new BottomConfirmBinding(rootMaterialButton, rootMaterialButton);
    }
}
