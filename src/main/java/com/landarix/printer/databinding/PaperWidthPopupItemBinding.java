/*
 * Gives typed access to the paper-width popup item layout, whose only required child is
 * tvPaperWidth under a ConstraintLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the text view, throws if it is absent, and otherwise builds the
 * binding, while the constructor only stores the two references.
 */
package com.landarix.printer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import printer.sdk.AppResources;

public final class PaperWidthPopupItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView tvPaperWidth;

    public PaperWidthPopupItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MaterialTextView tvPaperWidth) {
        this.rootView = rootView;
        this.tvPaperWidth = tvPaperWidth;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperWidthPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperWidthPopupItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and the root is attached by addView below only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.paperWidthPopupItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperWidthPopupItemBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // The lookup checks the descendants of rootView and skips the root itself, so
            // tvPaperWidth must be a child rather than the root.
            id = AppResources.id.tvPaperWidth;
            MaterialTextView tvPaperWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvPaperWidth == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a missing tvPaperWidth is reported before a
            // wrong root type would raise ClassCastException.
            return new PaperWidthPopupItemBinding((ConstraintLayout) rootView, tvPaperWidth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
