/*
 * Binds the business_card_list_fragment layout, whose only view is a RecyclerView at the root.
 * root and recyclerView therefore refer to that one view, and bind checks only that the root is
 * present.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import template.R;

import androidx.viewbinding.ViewBinding;

public final class BusinessCardListFragmentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView recyclerView;

    public BusinessCardListFragmentBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static BusinessCardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added to parent only when attachToParent is true;
        // in that case parent must be non-null.
        View root = inflater.inflate(R.layout.business_card_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessCardListFragmentBinding bind(@NonNull View rootView) {
        // A null root is rejected up front with a NullPointerException naming rootView, since
        // there are no child ids to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the list, so it is cast rather than searched for, and a different
        // root type throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new BusinessCardListFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
