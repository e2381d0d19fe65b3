package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import m.N_2;
import m.P_2;

/**
 * Binding whose root is a FrameLayout holding a single required RecyclerView.
 */
public final class NoteStickerCollectListFragmentBinding implements ViewBinding
{
    @N_2 public final FrameLayout rootView;
    @N_2 public final RecyclerView rvStickerList;

    public NoteStickerCollectListFragmentBinding (@N_2 FrameLayout rootView,
            @N_2 RecyclerView rvStickerList) {
        this.rootView = rootView;
        this.rvStickerList = rvStickerList;
    }

    /**
     * With one lookup, a failure always reports rvStickerList.
     */
    @N_2 public static NoteStickerCollectListFragmentBinding bind (@N_2 View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.rvStickerList;
            RecyclerView rvStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvStickerList != null) {
                // A root that is not a FrameLayout throws ClassCastException here.
                return new NoteStickerCollectListFragmentBinding((FrameLayout) rootView, rvStickerList);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @N_2 public static NoteStickerCollectListFragmentBinding inflate
    (@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2 public static NoteStickerCollectListFragmentBinding inflate
    (@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind() receives the layout root. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCollectListFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @N_2 public View getRoot () {
        return rootView;
    }

    /**
     * Typed as FrameLayout, matching the cast in bind().
     */
    @N_2 public FrameLayout getRootView () {
        return rootView;
    }
}
