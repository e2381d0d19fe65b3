/*
 * Binds the views of the siq_item_msg_img layout to typed, final fields. The inflate overloads
 * create the hierarchy and pass its root to bind. bind resolves each required descendant by
 * resource ID in a fixed sequence, casts it, and throws NullPointerException naming the first ID
 * that is absent. The root is stored as both rootLayout and footerLayout. Unlike the attachment
 * and audio bindings, every text view here is a MobilistenTextView, and the status icon only has
 * to be an ImageView.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewBinding for siq_item_msg_img layout.
 *
 * <p>Provides type-safe view access with ID validation against
 * {@link com.zoho.livechat.android.ResourceIds.ViewIds}.</p>
 */
public final class SiqItemMsgImgBinding implements ViewBinding {

    /**
     * Same object as footerLayout, which is declared further below. bind passes the root view
     * for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** ID: image_top_spacer */
    @NonNull
    public final View topSpacer;

    /** ID: image_lower_spacer */
    @NonNull
    public final View lowerSpacer;

    /** ID: image_container */
    @NonNull
    public final RelativeLayout imageContainer;

    /** ID: image_status_icon */
    @NonNull
    public final ImageView statusIcon;

    /** ID: image_view */
    @NonNull
    public final ImageView imageView;

    /** ID: image_bottom_spacer */
    @NonNull
    public final View bottomSpacer;

    /** ID: image_caption_text */
    @NonNull
    public final MobilistenTextView captionText;

    /** ID: image_sender_text */
    @NonNull
    public final MobilistenTextView senderText;

    /** ID: image_bubble_layout */
    @NonNull
    public final ConstraintLayout bubbleLayout;

    /** ID: image_lower_spacer_view */
    @NonNull
    public final View lowerSpacerView;

    /** ID: image_preview */
    @NonNull
    public final ImageView previewImage;

    /** ID: spacer */
    @NonNull
    public final View middleSpacer;

    /** ID: image_time_text */
    @NonNull
    public final MobilistenTextView timeText;

    /**
     * Arguments must arrive in this parameter order, which is not the field order. Six parameters
     * are plain View spacers, so a swap among them compiles and binds the wrong spacer without any
     * error.
     */
    public SiqItemMsgImgBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View topSpacer,
            @NonNull View middleSpacer,
            @NonNull View lowerSpacer,
            @NonNull View bottomSpacer,
            @NonNull RelativeLayout imageContainer,
            @NonNull MobilistenTextView captionText,
            @NonNull ImageView imageView,
            @NonNull MobilistenTextView timeText,
            @NonNull ImageView statusIcon,
            @NonNull ConstraintLayout bubbleLayout,
            @NonNull MobilistenTextView senderText,
            @NonNull ImageView previewImage,
            @NonNull View lowerSpacerView,
            @NonNull ConstraintLayout footerLayout,
            @NonNull View footerSpacer) {
        // No null checks are made. A null passed in directly is stored as-is, whatever the
        // @NonNull annotations say.
        this.rootLayout = rootLayout;
        this.topSpacer = topSpacer;
        this.middleSpacer = middleSpacer;
        this.lowerSpacer = lowerSpacer;
        this.bottomSpacer = bottomSpacer;
        this.imageContainer = imageContainer;
        this.captionText = captionText;
        this.imageView = imageView;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.bubbleLayout = bubbleLayout;
        this.senderText = senderText;
        this.previewImage = previewImage;
        this.lowerSpacerView = lowerSpacerView;
        // The footerLayout and footerSpacer fields are declared below the constructor. Java still
        // allows these final fields to be assigned here, because where a field sits in the class
        // body does not matter.
        this.footerLayout = footerLayout;
        this.footerSpacer = footerSpacer;
    }

    /** Root view */
    @NonNull
    public final ConstraintLayout footerLayout;

    /** ID: footer_spacer */
    @NonNull
    public final View footerSpacer;

    /**
     * Required by ViewBinding. Returns the root that bind received, the same object held in
     * footerLayout.
     */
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
    public static SiqItemMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached and its root layout_
        // attributes are not resolved against a container.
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
    public static SiqItemMsgImgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated root rather than the
        // parent, which is the view bind has to search.
        View root = inflater.inflate(
                com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_msg_img,
                parent,
                false);
        if (attachToParent) {
            // Fails with NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        // Validation lives only in bind, so inflating and binding an existing view check the same
        // set of IDs.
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
    public static SiqItemMsgImgBinding bind(@NonNull View rootView) {
        // Validate required view: image_top_spacer
        int topSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.image_top_spacer;
        // The lookup covers descendants of rootView, never rootView itself. A non-ViewGroup root
        // gives null, so bind throws on this first check.
        View topSpacer = ViewBindings.findChildViewById(rootView, topSpacerId);
        if (topSpacer == null) {
            // Checks run one at a time and throw at once, so a layout missing several views
            // reports only the first in this sequence.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(topSpacerId));
        }

        // Validate required view: spacer
        int middleSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.spacer;
        // The generic ID spacer is bound to middleSpacer here. The other two bindings map the same
        // ID to topSpacer, so a field's name does not follow the ID it is bound to.
        View middleSpacer = ViewBindings.findChildViewById(rootView, middleSpacerId);
        if (middleSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(middleSpacerId));
        }

        // Validate required view: image_lower_spacer
        int lowerSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.image_lower_spacer;
        // image_lower_spacer and image_lower_spacer_view are distinct IDs, bound to lowerSpacer
        // and lowerSpacerView. Both fields are View, so mixing the IDs up would still compile and
        // pass the cast.
        View lowerSpacer = ViewBindings.findChildViewById(rootView, lowerSpacerId);
        if (lowerSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(lowerSpacerId));
        }

        // Validate required view: image_bottom_spacer
        int bottomSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.image_bottom_spacer;
        View bottomSpacer = ViewBindings.findChildViewById(rootView, bottomSpacerId);
        if (bottomSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(bottomSpacerId));
        }

        // Validate required view: image_container
        int imageContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.image_container;
        RelativeLayout imageContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, imageContainerId);
        if (imageContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(imageContainerId));
        }

        // Validate required view: image_caption_text
        int captionTextId = com.zoho.livechat.android.ResourceIds.ViewIds.image_caption_text;
        // The view must be a MobilistenTextView or a subclass of it. A plain TextView under this
        // ID throws ClassCastException rather than the missing-view exception.
        MobilistenTextView captionText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, captionTextId);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(captionTextId));
        }

        // Validate required view: image_view
        int imageViewId = com.zoho.livechat.android.ResourceIds.ViewIds.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(imageViewId));
        }

        // Validate required view: image_time_text
        int timeTextId = com.zoho.livechat.android.ResourceIds.ViewIds.image_time_text;
        MobilistenTextView timeText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, timeTextId);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(timeTextId));
        }

        // Validate required view: image_status_icon
        int statusIconId = com.zoho.livechat.android.ResourceIds.ViewIds.image_status_icon;
        // Any ImageView is accepted here, looser than the AppCompatImageView that the other two
        // bindings require for their status icons.
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, statusIconId);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(statusIconId));
        }

        // Validate required view: image_bubble_layout
        int bubbleLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.image_bubble_layout;
        // A descendant found by its own ID, so it differs from the root. Putting this ID on the
        // root itself would make the lookup fail, because the root is excluded from the search.
        ConstraintLayout bubbleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, bubbleLayoutId);
        if (bubbleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(bubbleLayoutId));
        }

        // Validate required view: image_sender_text
        int senderTextId = com.zoho.livechat.android.ResourceIds.ViewIds.image_sender_text;
        MobilistenTextView senderText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, senderTextId);
        if (senderText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(senderTextId));
        }

        // Validate required view: image_preview
        int previewImageId = com.zoho.livechat.android.ResourceIds.ViewIds.image_preview;
        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, previewImageId);
        if (previewImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(previewImageId));
        }

        // Validate required view: image_lower_spacer_view
        int lowerSpacerViewId = com.zoho.livechat.android.ResourceIds.ViewIds.image_lower_spacer_view;
        View lowerSpacerView = ViewBindings.findChildViewById(rootView, lowerSpacerViewId);
        if (lowerSpacerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(lowerSpacerViewId));
        }

        // The root view itself serves as the footer layout
        ConstraintLayout footerLayout = (ConstraintLayout) rootView;

        // Validate required view: footer_spacer
        int footerSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.footer_spacer;
        // The root cast happens just before this lookup. A ViewGroup root of another class passes
        // every earlier check, then throws ClassCastException there, before footer_spacer is
        // examined.
        View footerSpacer = ViewBindings.findChildViewById(rootView, footerSpacerId);
        if (footerSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(footerSpacerId));
        }

        // The root is passed in first and fifteenth position, filling rootLayout and footerLayout.
        // All sixteen arguments must line up with the constructor's parameter order.
        return new SiqItemMsgImgBinding(
            footerLayout,
            topSpacer,
            middleSpacer,
            lowerSpacer,
            bottomSpacer,
            imageContainer,
            captionText,
            imageView,
            timeText,
            statusIcon,
            bubbleLayout,
            senderText,
            previewImage,
            lowerSpacerView,
            footerLayout,
            footerSpacer
        );
    }
}
