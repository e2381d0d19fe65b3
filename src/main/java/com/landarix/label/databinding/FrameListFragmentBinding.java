/*
 * Binds a frame list screen that has a single RecyclerView under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind looks up the list by id and throws a
 * NullPointerException with its resource name if the list is absent.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameListFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvFrameList;

    public FrameListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvFrameList) {
        this.rootView = rootView;
        this.rvFrameList = rvFrameList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; addView attaches on request and needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.Layout.i1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameListFragmentBinding bind(@NonNull View rootView) {
        // With only one required view, the lookup, check and error sit inline, without the labeled
        // block the other bindings use.
        int id = AppResources.Id.Ye;
        RecyclerView rvFrameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvFrameList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new FrameListFragmentBinding((ConstraintLayout) rootView, rvFrameList);
    }
}
