/*
 * Binds the preschool_material_activity layout and exposes only its root ConstraintLayout. inflate
 * builds the tree and hands the root to bind. bind does no child lookups, so the root's class is
 * the only check it makes.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PreschoolMaterialActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the same object as rootLayout because bind passes the root for both, so either field
     * refers to a single view.
     */
    @NonNull
    public final ConstraintLayout secondaryLayout;

    public PreschoolMaterialActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout secondaryLayout) {
        this.rootLayout = rootView;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static PreschoolMaterialActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreschoolMaterialActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is done by hand below so that the root,
        // not the parent, reaches bind.
        View root = inflater.inflate(R.layout.preschool_material_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreschoolMaterialActivityBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds: without this check, a binding with null fields
        // would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root layout is bound to both fields
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
        return new PreschoolMaterialActivityBinding(rootView2, rootView2);
    }

}
