/*
 * Gives typed access to the template_list_fragment layout: inflate builds the view tree, and bind
 * finds the secondaryRecyclerView in it, throws if it is absent, and otherwise wraps it with the
 * FrameLayout root.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import template.R;
import androidx.viewbinding.ViewBinding;

/** Binding for layout template_list_fragment: the root and the views with ids that the code uses. */
public final class TemplateListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView secondaryRecyclerView;

    public TemplateListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondaryRecyclerView) {
        this.rootView = rootView;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so the inflater returns the new root rather than
        // parent; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.template_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateListFragmentBinding bind(@NonNull View rootView) {
        RecyclerView secondaryRecyclerView = rootView.findViewById(R.id.secondaryRecyclerView);
        if (secondaryRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: secondaryRecyclerView");
        }
        // The cast assumes the layout's root is a FrameLayout.
        return new TemplateListFragmentBinding((FrameLayout) rootView, secondaryRecyclerView);
    }
}
