/*
 * Binds the image viewer fragment layout, which has a ConstraintLayout root holding a toolbar and
 * an image pager. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then pass the root to bind. bind looks up each required child by ID
 * and either builds the binding or throws.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.ImagePager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentImageViewerBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImagePager imagePager;

    public FragmentImageViewerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ImagePager imagePager
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imagePager = imagePager;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static FragmentImageViewerBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so on failure it still holds the ID of the view that was
        // not found. The exception message below names that view; for example, a missing image
        // pager reports the image_pager resource.
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.image_pager;
            ImagePager imagePager = (ImagePager) ViewBindings.findChildViewById(view, id);
            if (imagePager != null) {
                // The root is cast only after both children are found, so for a
                // non-ConstraintLayout root a missing child still produces the
                // NullPointerException first.
                return new FragmentImageViewerBinding((ConstraintLayout) view, toolbar, imagePager);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false so that inflate returns the layout's own root, not
        // parent, while still using parent's layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}
