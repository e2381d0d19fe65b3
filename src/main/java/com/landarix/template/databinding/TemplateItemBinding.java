/*
 * Gives typed access to the template_item layout: inflate builds the view tree, and bind finds the
 * secondaryImage view in it, throws if it is missing, and otherwise pairs it with the FrameLayout
 * root.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import template.R;
import androidx.viewbinding.ViewBinding;

/** Binding for layout template_item: the root and the views with ids that the code uses. */
public final class TemplateItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView secondaryImage;

    public TemplateItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView secondaryImage) {
        this.rootView = rootView;
        this.secondaryImage = secondaryImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root and not parent;
        // attaching is then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateItemBinding bind(@NonNull View rootView) {
        ImageView secondaryImage = rootView.findViewById(R.id.secondaryImage);
        if (secondaryImage == null) {
            throw new NullPointerException("Missing required view with ID: secondaryImage");
        }
        // The root is cast to FrameLayout, so a layout with another root type fails with
        // ClassCastException.
        return new TemplateItemBinding((FrameLayout) rootView, secondaryImage);
    }
}
