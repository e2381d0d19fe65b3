/*
 * Wraps the record list fragment's layout in typed references to its list and its empty-state
 * text. inflate creates the view tree from the layout resource and bind resolves the two children,
 * failing with the first missing id's name.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Both child fields stay bound to the tree they were found in; toggling between list and empty
 * text is left to callers.
 */
public final class TattooRecordListFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRecordList;

    @NonNull
    public final MaterialTextView tvEmpty;

    public TattooRecordListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvRecordList, @NonNull MaterialTextView tvEmpty) {
        this.rootView = rootView;
        this.rvRecordList = rvRecordList;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; attaching happens in the branch below.
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_list_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooRecordListFragmentBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // rv_record_list is checked before tv_empty, so if both are missing only rv_record_list is
        // reported.
        missingId: {
            id = AppResources.Id.rv_record_list;
            RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordList == null) {
                break missingId;
            }

            id = AppResources.Id.tv_empty;
            MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new TattooRecordListFragmentBinding((ConstraintLayout) rootView, rvRecordList,
                    tvEmpty);
        }
        // The message carries the full resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
