/*
 * View binding for the text-adjust home layout. inflate builds the layout and passes its root to
 * bind. bind looks up each required child by ID, stores all of them as non-null final fields, and
 * throws a NullPointerException naming the first ID it cannot find. The root must be a
 * LinearLayout, and the included tips layout is wrapped in its own VipTipsLayoutBinding rather
 * than kept as a plain view.
 */
package com.landarix.textstyle.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import textstyle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextAdjustHomeFragmentBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included tips layout, built in bind from the view found under
     * vipTipsLayout.
     */
    @NonNull
    public final VipTipsLayoutBinding vipTipsBinding;

    public TextAdjustHomeFragmentBinding(@NonNull LinearLayout rootView,
                                          @NonNull ConstraintLayout constraintLayout,
                                          @NonNull FragmentContainerView fragmentContainer,
                                          @NonNull AppCompatImageView imageView,
                                          @NonNull LinearLayout contentLayout,
                                          @NonNull RecyclerView recyclerView, @NonNull VipTipsLayoutBinding vipTipsBinding) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.fragmentContainer = fragmentContainer;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.vipTipsBinding = vipTipsBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextAdjustHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root is inflated without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextAdjustHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching. The parent still supplies layout params,
        // and the root is added by hand below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.textAdjustHome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextAdjustHomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the first view not found. Lookups run in the order written.
        missingId:
        {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.vipTipsLayout;
            View vipTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipTipsLayout == null) {
                break missingId;
            }
            // The included layout's root view is bound by VipTipsLayoutBinding.bind and kept as a
            // nested binding.
            VipTipsLayoutBinding binding = VipTipsLayoutBinding.bind(vipTipsLayout);

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new TextAdjustHomeFragmentBinding((LinearLayout) rootView, constraintLayout,
                    fragmentContainer, imageView, contentLayout, recyclerView, binding);
        }
        // Reached only through a break; the message carries the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
