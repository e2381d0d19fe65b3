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

import m.N_2;
import m.P_2;

public final class FragmentImageViewerBinding implements ViewBinding {

    @N_2 public final ConstraintLayout rootView;

    @N_2
    public final Toolbar toolbar;

    @N_2
    public final ImagePager imagePager;

    public FragmentImageViewerBinding(
            @N_2 ConstraintLayout rootView,
            @N_2 Toolbar toolbar,
            @N_2 ImagePager imagePager
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imagePager = imagePager;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @N_2
    public static FragmentImageViewerBinding bind(@N_2 View view) {
        int id;
        // id is set before each lookup, so on failure it names the first view that was not found.
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.image_pager;
            ImagePager imagePager = (ImagePager) ViewBindings.findChildViewById(view, id);
            if (imagePager != null) {
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new FragmentImageViewerBinding((ConstraintLayout) view, toolbar, imagePager);
            }
        }
        // Reached only after a lookup returned null; id still holds that view's resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @N_2
    public static FragmentImageViewerBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @N_2
    public static FragmentImageViewerBinding inflate(
            @N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the parent only supplies layout params. Attaching with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
