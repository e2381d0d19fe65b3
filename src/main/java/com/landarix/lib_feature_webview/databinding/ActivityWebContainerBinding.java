/*
 * Binds the web container activity layout: a FrameLayout root holding one FragmentContainerView
 * found by id. Callers either use an inflate overload, which inflates the layout and then binds
 * it, or pass an already inflated root to bind. Either way, both views end up in final fields.
 * getRoot and getRootLayout return the same frame.
 */
package com.landarix.lib_feature_webview.databinding;

import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityWebContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public ActivityWebContainerBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }


    @NonNull
    public static ActivityWebContainerBinding bind(@NonNull View rootView) {
        // The lookup searches the root's descendants for fragment_container. If it is absent, bind
        // throws a NullPointerException that names the resource. The root is cast to FrameLayout,
        // so a root of any other type fails with a ClassCastException.
        int i = R.id.fragment_container;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        } else {
            return new ActivityWebContainerBinding((FrameLayout) rootView, fragmentContainer);
        }
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    @NonNull
    public static ActivityWebContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent only supplies layout
        // params. Attaching happens by hand on the next lines, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
