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
 * Same shape as the collect list binding, with a FrameLayout root and one required RecyclerView,
 * but inflated from its own layout.
 */
public final class NoteStickerGroupFragmentBinding implements ViewBinding
{
    @N_2 public final FrameLayout rootView;
    @N_2 public final RecyclerView rvStickerList;

    public NoteStickerGroupFragmentBinding (@N_2 FrameLayout rootView,
            @N_2 RecyclerView rvStickerList) {
        this.rootView = rootView;
        this.rvStickerList = rvStickerList;
    }

    /**
     * The only lookup is rvStickerList, so a failure always names that id.
     */
    @N_2 public static NoteStickerGroupFragmentBinding bind (@N_2 View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.rvStickerList;
            RecyclerView rvStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvStickerList != null) {
                // A root of any type other than FrameLayout throws ClassCastException here.
                return new NoteStickerGroupFragmentBinding((FrameLayout) rootView, rvStickerList);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @N_2 public static NoteStickerGroupFragmentBinding inflate
    (@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2 public static NoteStickerGroupFragmentBinding inflate
    (@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // Added to parent only after inflation, and only when asked; parent must then be non-null.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerGroupFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @N_2 public View getRoot () {
        return rootView;
    }

    @N_2 public FrameLayout getRootView () {
        return rootView;
    }
}
