/*
 * Holds typed references to the views of the coupon_dialog layout, so callers reach them without
 * their own lookups. Both inflate overloads create the layout and hand its root to bind. bind
 * looks up each of the sixteen child views by id in a fixed order and builds the binding only once
 * all of them are found. If any child is absent, bind throws a NullPointerException naming the
 * first missing id's resource, and no binding is returned. The fields are final and set once in
 * the constructor, so a binding always points at the views of the one layout it was built from.
 */
package com.landarix.coupon.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import app.coupon.TimeSlotAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CouponDialogBinding implements ViewBinding {
    /**
     * The inflated layout's outermost view. bind casts the view it is given to ConstraintLayout,
     * so a root of any other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final MaterialTextView secondaryText;

    @NonNull
    public final AppCompatTextView expiryText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Stores the views as given without checking them; bind is the path that ensures each one is
     * non-null.
     */
    public CouponDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout topLayout,
            @NonNull LinearLayout linearContainer, @NonNull ConstraintLayout bottomLayout,
            @NonNull CardView cardView, @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame, @NonNull AppCompatImageView iconImage,
            @NonNull ConstraintLayout bodyLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull MaterialTextView primaryText,
            @NonNull AppCompatTextView priceText, @NonNull MaterialTextView secondaryText,
            @NonNull AppCompatTextView expiryText, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.topLayout = topLayout;
        this.linearContainer = linearContainer;
        this.bottomLayout = bottomLayout;
        this.cardView = cardView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconImage = iconImage;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.priceText = priceText;
        this.secondaryText = secondaryText;
        this.expiryText = expiryText;
        this.actionText = actionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters can be generated from it.
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent, and attaching is then done explicitly below.
        View root = inflater.inflate(TimeSlotAdapter.layout.coupon_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponDialogBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the lookup that failed.
        int id;
        // Every failed lookup breaks out of this block to the error path below; only when all
        // sixteen children are found does the block return.
        missingId: {
            // Each step sets id before searching, so the order of lookups decides which missing
            // view is reported. For example, if animation_view is found but top_layout is not, id
            // still holds top_layout's id at the break, and the views after it are never searched.
            id = TimeSlotAdapter.id.animation_view;
            // findChildViewById searches the descendants of rootView; the cast assumes the layout
            // declares this view with a matching class.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.top_layout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.linear_container;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.left_frame;
            FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.right_frame;
            FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.body_layout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.primary_text;
            MaterialTextView primaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.price_text;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.secondary_text;
            MaterialTextView secondaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.expiry_text;
            AppCompatTextView expiryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) {
                break missingId;
            }

            id = TimeSlotAdapter.id.action_text;
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so each @NonNull field of the
            // binding is filled.
            return new CouponDialogBinding((ConstraintLayout) rootView, animationView, topLayout,
                    linearContainer, bottomLayout, cardView, leftFrame, rightFrame, iconImage,
                    bodyLayout, titleText, subtitleText, primaryText, priceText, secondaryText,
                    expiryText, actionText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a number. It throws Resources.NotFoundException if the id cannot be
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
