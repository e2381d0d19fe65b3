package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewBinding for siq_item_msg_feedback layout.
 *
 * <p>Provides type-safe view access with ID validation against
 * {@link com.zoho.livechat.android.ResourceIds.ViewIds}.</p>
 */
public final class SiqItemMsgFeedbackBinding implements ViewBinding {

    /**
     * Same object as contentLayout, because bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** Root view */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** ID: feedback_text */
    @NonNull
    public final TextView feedbackText;

    /** ID: feedback_card */
    @NonNull
    public final CardView feedbackCard;

    /** ID: spacer */
    @NonNull
    public final View topSpacer;

    /**
     * Arguments are positional, and rootLayout and contentLayout share a type. A swap between them
     * would compile unnoticed, and it would matter if bind ever passed different views.
     */
    public SiqItemMsgFeedbackBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View topSpacer,
            @NonNull TextView feedbackText,
            @NonNull CardView feedbackCard,
            @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.topSpacer = topSpacer;
        this.feedbackText = feedbackText;
        this.feedbackCard = feedbackCard;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater The LayoutInflater
     * @return The generated binding instance
     */
    @NonNull
    public static SiqItemMsgFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater The LayoutInflater
     * @param parent The parent ViewGroup
     * @param attachToParent Whether to attach to parent
     * @return The generated binding instance
     */
    @NonNull
    public static SiqItemMsgFeedbackBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only contributes layout
        // params. Attachment happens once, below, and needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(
                com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_msg_feedback,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind to an existing view hierarchy.
     *
     * @param rootView The root view to bind
     * @return The generated binding instance
     * @throws NullPointerException if any required view is missing
     */
    @NonNull
    public static SiqItemMsgFeedbackBinding bind(@NonNull View rootView) {
        // Validate required view: spacer
        int topSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.spacer;
        // The generic spacer ID, also looked up by the attachment, audio and image bindings.
        View topSpacer = ViewBindings.findChildViewById(rootView, topSpacerId);
        if (topSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(topSpacerId));
        }

        // Validate required view: feedback_text
        int feedbackTextId = com.zoho.livechat.android.ResourceIds.ViewIds.feedback_text;
        TextView feedbackText = (TextView) ViewBindings.findChildViewById(rootView, feedbackTextId);
        if (feedbackText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(feedbackTextId));
        }

        // Validate required view: feedback_card
        int feedbackCardId = com.zoho.livechat.android.ResourceIds.ViewIds.feedback_card;
        CardView feedbackCard = (CardView) ViewBindings.findChildViewById(rootView, feedbackCardId);
        if (feedbackCard == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(feedbackCardId));
        }

        // The root is cast to ConstraintLayout only here, after all three lookups pass. A root of
        // another type therefore throws ClassCastException only when every child is present. Both
        // root fields get the same cast object.
        return new SiqItemMsgFeedbackBinding(
            (ConstraintLayout) rootView,
            topSpacer,
            feedbackText,
            feedbackCard,
            (ConstraintLayout) rootView
        );
    }
}
