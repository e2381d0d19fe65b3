/*
 * Binds the paper-width selector popup layout, a RelativeLayout root that holds the image kept as
 * ivTail and the RecyclerView rvPaperList. inflate builds the tree and forwards its root to bind.
 * bind finds both children in turn and throws NullPointerException naming the first one that is
 * absent. Otherwise it returns a binding whose final fields point into that tree.
 */
package com.landarix.printer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import printer.sdk.AppResources;

public final class PaperWidthSelelctorPopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up under the id wifiMatched rather than an id named after the field.
     */
    @NonNull
    public final ImageView ivTail;

    @NonNull
    public final RecyclerView rvPaperList;

    public PaperWidthSelelctorPopupBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView ivTail, @NonNull RecyclerView rvPaperList) {
        this.rootView = rootView;
        this.ivTail = ivTail;
        this.rvPaperList = rvPaperList;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperWidthSelelctorPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have no container to build params
        // from, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperWidthSelelctorPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.paperWidthSelelctorPopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperWidthSelelctorPopupBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // ivTail is searched first, so if both views are absent the error names wifiMatched,
            // not rvPaperList.
            id = AppResources.id.wifiMatched;
            ImageView ivTail = ViewBindings.findChildViewById(rootView, id);
            if (ivTail == null) {
                break missingId;
            }

            id = AppResources.id.rvPaperList;
            RecyclerView rvPaperList = ViewBindings.findChildViewById(rootView, id);
            if (rvPaperList == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only once both children are found, so a root of
            // another type throws ClassCastException at this point.
            return new PaperWidthSelelctorPopupBinding((RelativeLayout) rootView, ivTail,
                    rvPaperList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
