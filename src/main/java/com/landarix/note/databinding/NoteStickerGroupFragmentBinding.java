/*
 * Binds the noteStickerGroupFragment layout, a FrameLayout root with one required RecyclerView.
 * The view can be inflated here, which then calls bind, or bound from an existing root. bind
 * returns the binding only when the list is found, and otherwise throws with the list's resource
 * name.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerGroupFragmentBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView rvStickerList;

    public NoteStickerGroupFragmentBinding (@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvStickerList) {
        this.rootView = rootView;
        this.rvStickerList = rvStickerList;
    }

    /**
     * A single lookup for rvStickerList. On null, break leaves the block and the throw below
     * reports that id.
     */
    @NonNull public static NoteStickerGroupFragmentBinding bind (@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.rvStickerList;
            RecyclerView rvStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvStickerList != null) {
                return new NoteStickerGroupFragmentBinding((FrameLayout) rootView, rvStickerList);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @NonNull public static NoteStickerGroupFragmentBinding inflate
    (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteStickerGroupFragmentBinding inflate
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. When attachToParent is true, the step below
        // adds it, and bind runs afterwards either way.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerGroupFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout.
     */
    @NonNull public FrameLayout getRootView () {
        return rootView;
    }
}
