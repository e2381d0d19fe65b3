package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps a layout whose only bound view is its root.
 */
public final class TattooRecordFootBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    public TattooRecordFootBinding(@N_2 ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public @N_2 View C() {
        return rootView;
    }

    @N_2
    public static TattooRecordFootBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static TattooRecordFootBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookups are made. A null root fails here with the message "rootView" rather than in
     * the cast.
     */
    @N_2
    public static TattooRecordFootBinding bind(@N_2 View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new TattooRecordFootBinding((ConstraintLayout) rootView);
    }
}
