/*
 * Binds the noteStickerCollectListFragment layout, a FrameLayout root with one required
 * RecyclerView. inflate builds the tree and calls bind, which finds the list by id and throws,
 * naming that id, when it is absent.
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

public final class NoteStickerCollectListFragmentBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView rvStickerList;

    public NoteStickerCollectListFragmentBinding (@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvStickerList) {
        this.rootView = rootView;
        this.rvStickerList = rvStickerList;
    }

    /**
     * With a single required child, the only id the failure message can name is rvStickerList. The
     * root is cast to FrameLayout, so a root of another layout type fails with ClassCastException.
     */
    @NonNull public static NoteStickerCollectListFragmentBinding bind (@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.rvStickerList;
            RecyclerView rvStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvStickerList != null) {
                return new NoteStickerCollectListFragmentBinding((FrameLayout) rootView, rvStickerList);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @NonNull public static NoteStickerCollectListFragmentBinding inflate
    (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteStickerCollectListFragmentBinding inflate
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the value returned is the inflated root, which bind then
        // casts. A non-null parent gives the root layout params suited to that parent.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCollectListFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    @NonNull public FrameLayout getRootView () {
        return rootView;
    }
}
