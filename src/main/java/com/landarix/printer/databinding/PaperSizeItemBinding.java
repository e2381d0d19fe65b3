/*
 * Binds the paper_size_item layout, a LinearLayout root holding one tv_page_size text view. Both
 * inflate methods end in bind, which returns a holder only when that text view is found, so its
 * field is never null; the holder keeps the two views it is given and nothing else.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class PaperSizeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * The only child bound here; any other views in the layout have no fields and must be looked
     * up by the caller.
     */
    @NonNull
    public final MaterialTextView tvPageSize;

    public PaperSizeItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvPageSize) {
        this.root = rootView;
        this.tvPageSize = tvPageSize;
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
    public static PaperSizeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PaperSizeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, with attaching left to addView below;
        // parent must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.paper_size_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PaperSizeItemBinding bind(@NonNull View rootView) {
        // With only one lookup, i always names tv_page_size in the exception; a root that lacks it
        // cannot be bound.
        int i = AppResources.id.tv_page_size;
        MaterialTextView tvPageSize = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
        if (tvPageSize != null) {
            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException instead of the missing-view exception below.
            return new PaperSizeItemBinding((LinearLayout) rootView, tvPageSize);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
