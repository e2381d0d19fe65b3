package com.landarix.printer.databinding;

import m.N_2;
import m.P_2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import printer.sdk.AppResources;

/**
 * The layout's root is its only view, so rootView and tvName refer to the same MaterialTextView.
 */
public final class PrintContentItemBinding implements ViewBinding {
    @N_2
    public final MaterialTextView rootView;

    @N_2
    public final MaterialTextView tvName;

    public PrintContentItemBinding(@N_2 MaterialTextView rootView,
                                   @N_2 MaterialTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @N_2
    public MaterialTextView getRootView() {
        return rootView;
    }

    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public static PrintContentItemBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static PrintContentItemBinding inflate(@N_2 LayoutInflater inflater,
                                                  @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.printContentItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static PrintContentItemBinding bind(@N_2 View rootView) {
        // Casting null succeeds, so without this check a null root would yield a binding whose
        // fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MaterialTextView throws ClassCastException here.
        MaterialTextView tvName = (MaterialTextView) rootView;

        return new PrintContentItemBinding((MaterialTextView) rootView, tvName);
    }
}
