/*
 * Binds a layout whose root is itself a MaterialTextView, so there are no children to look up.
 * bind checks for null, casts the root and stores the same object twice, as rootView and as
 * tvName. inflate follows the same inflate-then-bind path as the other bindings.
 */
package com.landarix.printer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import printer.sdk.AppResources;

public final class PrintContentItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    /**
     * Always the same object as rootView, so text set through either field shows in the one view.
     */
    @NonNull
    public final MaterialTextView tvName;

    public PrintContentItemBinding(@NonNull MaterialTextView rootView,
                                   @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @NonNull
    public MaterialTextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintContentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.printContentItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintContentItemBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts, since casting null succeeds, and
        // the binding would then hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails this cast with ClassCastException, and there is no
        // missing-id path because nothing is searched.
        MaterialTextView tvName = (MaterialTextView) rootView;

        return new PrintContentItemBinding((MaterialTextView) rootView, tvName);
    }
}
