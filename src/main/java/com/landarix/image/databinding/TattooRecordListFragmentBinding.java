package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the record list and its empty-state text view. Both must be present, or bind throws.
 */
public final class TattooRecordListFragmentBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final RecyclerView rvRecordList;

    @N_2
    public final MaterialTextView tvEmpty;

    public TattooRecordListFragmentBinding(@N_2 ConstraintLayout rootView,
            @N_2 RecyclerView rvRecordList, @N_2 MaterialTextView tvEmpty) {
        this.rootView = rootView;
        this.rvRecordList = rvRecordList;
        this.tvEmpty = tvEmpty;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public @N_2 View C() {
        return rootView;
    }

    @N_2
    public static TattooRecordListFragmentBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here instead of by the inflater, so the inflated root, not parent, reaches
     * bind. parent must be non-null when attachToParent is true.
     */
    @N_2
    public static TattooRecordListFragmentBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static TattooRecordListFragmentBinding bind(@N_2 View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // If both views are missing, only rv_record_list is reported, because it is looked up
        // first.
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

            // This cast throws ClassCastException unless the root is a ConstraintLayout.
            return new TattooRecordListFragmentBinding((ConstraintLayout) rootView, rvRecordList,
                    tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
