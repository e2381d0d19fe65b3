/*
 * Wraps the views of the paper-type item layout so callers reach them through typed final fields
 * instead of repeated lookups. Callers either call an inflate overload, which inflates the layout
 * and hands the root to bind, or call bind on a root they already have. bind checks that each
 * required child exists and casts the root and each child to its declared type. It builds the
 * instance only after all of those steps succeed, and the constructor just stores what it is
 * given. The fields never change after construction, and all of them point into the single view
 * tree under rootView.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import printer.sdk.AppResources;

public final class PaperTypeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout clPaperType;

    /**
     * Looked up under the id typeLower rather than an id named after the field, so renaming that
     * layout id means changing the lookup in bind.
     */
    @NonNull
    public final FlexboxLayout flexboxSizeList;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final View vLine;

    public PaperTypeItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout clPaperType, @NonNull FlexboxLayout flexboxSizeList,
                                @NonNull ImageView ivCheck, @NonNull ImageView ivIcon,
                                @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvName,
                                @NonNull View vLine) {
        this.rootView = rootView;
        this.clPaperType = clPaperType;
        this.flexboxSizeList = flexboxSizeList;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root as getRootView, typed as a plain View for the ViewBinding interface.
        return rootView;
    }

    @NonNull
    public static PaperTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes have no container to build
        // params from, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the root detached, and attaching is then done separately by addView below.
        View root = inflater.inflate(AppResources.layout.paperTypeItem, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static PaperTypeItemBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // Casting the root first means that a root which is not a ConstraintLayout fails with
            // ClassCastException before any child is searched.
            ConstraintLayout clPaperType = (ConstraintLayout) rootView;

            // Lookups run in this fixed order, so when several views are missing the exception
            // names only the first one in this order, starting with typeLower.
            id = AppResources.id.typeLower;
            // findChildViewById searches the children of rootView and their descendants, never the
            // root itself, and returns null instead of throwing when nothing matches, which the
            // check below relies on.
            FlexboxLayout flexboxSizeList = ViewBindings.findChildViewById(rootView, id);
            if (flexboxSizeList == null) {
                break missingId;
            }

            id = AppResources.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = AppResources.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = AppResources.id.tvDescription;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = AppResources.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = AppResources.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root is cast again here, and it is the same object already held as clPaperType.
            return new PaperTypeItemBinding((ConstraintLayout) rootView, clPaperType, flexboxSizeList,
                    ivCheck, ivIcon, tvDescription, tvName, vLine);
        }
        // getResourceName turns the int id into a package:type/entry string, so the message names
        // which layout entry was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
