package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

/**
 * Binding for a custom tab view with one required icon.
 */
public final class NoteStickerCustomTabBinding implements ViewBinding
{
    @N_2 public final ConstraintLayout rootView;
    @N_2 public final ImageView ivIcon;

    public NoteStickerCustomTabBinding (@N_2 ConstraintLayout rootView, @N_2 ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    /**
     * The only lookup is ivIcon, so a missing-view failure always names that id.
     */
    @N_2 public static NoteStickerCustomTabBinding bind (@N_2 View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                // The root must be a ConstraintLayout; any other type fails this cast.
                return new NoteStickerCustomTabBinding((ConstraintLayout) rootView, ivIcon);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @N_2 public static NoteStickerCustomTabBinding inflate (@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2 public static NoteStickerCustomTabBinding inflate (@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is this layout's root, not parent.
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCustomTab, parent, false);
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
