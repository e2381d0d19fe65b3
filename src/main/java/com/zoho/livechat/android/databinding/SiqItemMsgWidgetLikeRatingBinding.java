package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;

import m.N_2;
import m.P_2;

/**
 * Holds the views of the like and dislike rating widget layout, with separate icon, container and
 * count views for each choice.
 */
public final class SiqItemMsgWidgetLikeRatingBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final View divider;

    @N_2
    public final ImageView dislikeIcon;

    @N_2
    public final LinearLayout dislikeContainer;

    @N_2
    public final TextView dislikeCountText;

    @N_2
    public final ImageView iconImage;

    @N_2
    public final ImageView likeIcon;

    @N_2
    public final LinearLayout likeContainer;

    @N_2
    public final LinearLayout likeButtonContainer;

    @N_2
    public final TextView likeCountText;

    @N_2
    public final ConstraintLayout contentLayout;

    @N_2
    public final TextView footerView;

    public SiqItemMsgWidgetLikeRatingBinding(@N_2 ConstraintLayout rootView, @N_2 View divider,
                                             @N_2 ImageView dislikeIcon, @N_2 LinearLayout dislikeContainer,
                                             @N_2 TextView dislikeCountText, @N_2 ImageView iconImage,
                                             @N_2 ImageView likeIcon, @N_2 LinearLayout likeContainer,
                                             @N_2 LinearLayout likeButtonContainer, @N_2 TextView likeCountText,
                                             @N_2 ConstraintLayout contentLayout, @N_2 TextView footerView) {
        // bind passes the root twice, so rootView and contentLayout are the same object.
        this.rootView = rootView;
        this.divider = divider;
        this.dislikeIcon = dislikeIcon;
        this.dislikeContainer = dislikeContainer;
        this.dislikeCountText = dislikeCountText;
        this.iconImage = iconImage;
        this.likeIcon = likeIcon;
        this.likeContainer = likeContainer;
        this.likeButtonContainer = likeButtonContainer;
        this.likeCountText = likeCountText;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    /**
     * Returns the same root as getRootView.
     */
    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @N_2
    public static SiqItemMsgWidgetLikeRatingBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgWidgetLikeRatingBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated without attaching so bind sees the new root. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetLikeRating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgWidgetLikeRatingBinding bind(@N_2 View rootView) {
        // id is set before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.dislikeIcon;
            ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (dislikeIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.dislikeContainer;
            LinearLayout dislikeContainer = ViewBindings.findChildViewById(rootView, id);
            if (dislikeContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.dislikeCountText;
            TextView dislikeCountText = ViewBindings.findChildViewById(rootView, id);
            if (dislikeCountText == null) {
                break missingId;
            }

            // iconImage is shared with other widget layouts as the id of their leading icon.
            id = ResourceIds.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // likeIcon comes from likeRatingIcon, not from a likeIcon id.
            id = ResourceIds.ViewIds.likeRatingIcon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.likeContainer;
            LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.likeButtonContainer;
            LinearLayout likeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeButtonContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.likeCountText;
            TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            // A non-ConstraintLayout root throws ClassCastException here rather than the
            // missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.ViewIds.likeRatingFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetLikeRatingBinding(contentLayout, divider, dislikeIcon, dislikeContainer,
                    dislikeCountText, iconImage, likeIcon, likeContainer, likeButtonContainer, likeCountText,
                    contentLayout, footerView);
        }
        // Reached only when a lookup returned null. Lookups run in field order, so the earliest
        // missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
