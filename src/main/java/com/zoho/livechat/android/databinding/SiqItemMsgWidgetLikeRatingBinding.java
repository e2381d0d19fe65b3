/*
 * Keeps typed references to the views of the like/dislike rating message widget layout, with a
 * separate icon, container and count text for the like side and the dislike side. An instance
 * comes from an inflate overload, which inflates the layout and calls bind, or from bind on an
 * existing root. bind checks ten children by id in a fixed order and throws a NullPointerException
 * naming the first id with no view. The root itself must be a ConstraintLayout and is stored as
 * both rootView and contentLayout.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetLikeRatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView dislikeIcon;

    @NonNull
    public final LinearLayout dislikeContainer;

    @NonNull
    public final TextView dislikeCountText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Looked up under likeRatingIcon, not under an id named likeIcon.
     */
    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final LinearLayout likeContainer;

    /**
     * Distinct from likeContainer; each has its own id, and both must be present for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout likeButtonContainer;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerView;

    /**
     * Argument order must match bind's call: the root comes first and again in the eleventh slot
     * as contentLayout.
     */
    public SiqItemMsgWidgetLikeRatingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                             @NonNull ImageView dislikeIcon, @NonNull LinearLayout dislikeContainer,
                                             @NonNull TextView dislikeCountText, @NonNull ImageView iconImage,
                                             @NonNull ImageView likeIcon, @NonNull LinearLayout likeContainer,
                                             @NonNull LinearLayout likeButtonContainer, @NonNull TextView likeCountText,
                                             @NonNull ConstraintLayout contentLayout, @NonNull TextView footerView) {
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; the caller is responsible for
        // adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater create layout params for
        // the root without attaching it. The addView below attaches when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetLikeRating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetLikeRatingBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        // A null from any lookup breaks out of this labeled block past the return and into the
        // error path below.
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

            id = ResourceIds.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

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

            // This cast throws ClassCastException for a root of another type; it runs after nine
            // lookups but before the footer check.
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
        // For example, with every view present except likeCountText, eight lookups pass and the
        // ninth breaks. id still holds likeCountText when its resource name is read for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
