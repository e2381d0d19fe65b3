/*
 * Binds the noteStickerCustomTab layout, a ConstraintLayout root with one required ImageView.
 * inflate creates the views and hands the root to bind. bind finds the icon by id and either
 * returns the binding or throws, naming the missing id.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerCustomTabBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView ivIcon;

    public NoteStickerCustomTabBinding (@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    /**
     * Only ivIcon is looked up. The root is cast to ConstraintLayout after that lookup succeeds,
     * so a missing icon is reported before a wrong root type would be.
     */
    @NonNull public static NoteStickerCustomTabBinding bind (@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                return new NoteStickerCustomTabBinding((ConstraintLayout) rootView, ivIcon);
            }

            break missingId;
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(id));
    }

    @NonNull public static NoteStickerCustomTabBinding inflate (@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull public static NoteStickerCustomTabBinding inflate (@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout.noteStickerCustomTab, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    @NonNull public ConstraintLayout getRootView () {
        return rootView;
    }
}
