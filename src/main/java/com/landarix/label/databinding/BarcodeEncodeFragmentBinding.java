/*
 * Holds typed references to the views of a barcode content screen: an EditText for the content and
 * three MaterialTextViews, under a ConstraintLayout root. Both inflate overloads build the view
 * tree and funnel into bind. bind looks up each required child by id and either returns a binding
 * holding all four or throws, naming the first one not found. The fields are final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BarcodeEncodeFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final MaterialTextView tvContentLabel;

    @NonNull
    public final MaterialTextView tvType;

    @NonNull
    public final MaterialTextView tvTypeLabel;

    public BarcodeEncodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull MaterialTextView tvContentLabel, @NonNull MaterialTextView tvType,
            @NonNull MaterialTextView tvTypeLabel) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvContentLabel = tvContentLabel;
        this.tvType = tvType;
        this.tvTypeLabel = tvTypeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeEncodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeEncodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params and the
        // addView below does the attaching; a null parent with attachToParent true throws
        // NullPointerException there.
        View root = inflater.inflate(AppResources.Layout.L, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeEncodeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the view that was not
        // found; lookups run in field order and stop at the first missing one.
        missingId: {
            id = AppResources.Id.H5;
            // findChildViewById searches the children of rootView, not rootView itself.
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = AppResources.Id.Wt;
            MaterialTextView tvContentLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContentLabel == null) {
                break missingId;
            }

            id = AppResources.Id.Tw;
            MaterialTextView tvType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = AppResources.Id.Uw;
            MaterialTextView tvTypeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
            // it runs only after all four children were found.
            return new BarcodeEncodeFragmentBinding((ConstraintLayout) rootView, etContent,
                    tvContentLabel, tvType, tvTypeLabel);
        }
        // Turns the numeric id into its resource name so the exception message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
