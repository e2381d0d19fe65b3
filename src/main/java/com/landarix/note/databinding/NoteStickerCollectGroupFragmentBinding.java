package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.verticaltablayout.VerticalTabLayout;

import m.N_2;
import m.P_2;

/**
 * Binding for the sticker collect group fragment layout; all three children are required.
 */
public final class NoteStickerCollectGroupFragmentBinding implements ViewBinding
{
    @N_2 public final ConstraintLayout rootView;
    @N_2 public final FrameLayout flDefaultPage;
    @N_2 public final VerticalTabLayout tlStickerCollectGroup;
    @N_2 public final ViewPager2 vpStickerCollectGroup;

    public NoteStickerCollectGroupFragmentBinding (@N_2 ConstraintLayout rootView,
            @N_2 FrameLayout flDefaultPage, @N_2 VerticalTabLayout tlStickerCollectGroup,
            @N_2 ViewPager2 vpStickerCollectGroup) {
        this.rootView = rootView;
        this.flDefaultPage = flDefaultPage;
        this.tlStickerCollectGroup = tlStickerCollectGroup;
        this.vpStickerCollectGroup = vpStickerCollectGroup;
    }

    /**
     * Checks flDefaultPage, then the tab layout, then the pager. The exception names the first of
     * these that is missing, in that order.
     */
    @N_2 public static NoteStickerCollectGroupFragmentBinding bind (@N_2 View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.flDefaultPage;
            FrameLayout flDefaultPage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDefaultPage != null) {
                id = ResourceIds.Id.tlStickerCollectGroup;
                VerticalTabLayout tlStickerCollectGroup = (VerticalTabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tlStickerCollectGroup != null) {
                    id = ResourceIds.Id.vpStickerCollectGroup;
                    ViewPager2 vpStickerCollectGroup = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (vpStickerCollectGroup != null) {
                        // The root cast happens last, so a wrong root type shows up only after all
                        // children have resolved.
                        return new NoteStickerCollectGroupFragmentBinding((ConstraintLayout) rootView, flDefaultPage,
                                tlStickerCollectGroup, vpStickerCollectGroup);
                    }
                }
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @N_2 public static NoteStickerCollectGroupFragmentBinding inflate
    (@N_2 LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @N_2 public static NoteStickerCollectGroupFragmentBinding inflate
    (@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCollectGroupFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @N_2 public View getRoot () {
        return rootView;
    }

    @N_2 public ConstraintLayout getRootView () {
        return rootView;
    }
}
