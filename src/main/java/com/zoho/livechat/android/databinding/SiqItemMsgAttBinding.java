/*
 * Binds the views of the siq_item_msg_att layout to typed, final fields. Both inflate overloads
 * build the hierarchy from the layout resource, optionally add it to a parent, and pass its root
 * to bind. bind finds each required descendant by resource ID in a fixed sequence, casts it to the
 * expected widget class, and throws on the first one that is absent. The constructor then stores
 * every reference once, except the root view, which fills both rootLayout and bubbleLayout.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewBinding class for siq_item_msg_att layout
 */
public final class SiqItemMsgAttBinding implements ViewBinding {

    /**
     * Same object as bubbleLayout, because bind passes the root view for both. getRoot() returns
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final TextView attachmentName;
    @NonNull
    public final View separator;
    @NonNull
    public final MobilistenTextView senderText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final MobilistenTextView messageText;
    /**
     * Resolved through the generic ID spacer rather than a layout-specific one. The audio binding
     * uses the same ID for its top spacer, and the image binding uses it for middleSpacer.
     */
    @NonNull
    public final View topSpacer;
    @NonNull
    public final View bottomSpacer;
    /**
     * Resolved from footer_spacer, an ID that the audio and image bindings also look up.
     */
    @NonNull
    public final View footerSpacer;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final RelativeLayout attachmentContainer;
    @NonNull
    public final RelativeLayout attachmentContent;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Not a separate child: bind casts the root view and passes it here. Styling this field
     * therefore changes the whole inflated item, exactly as styling rootLayout would.
     */
    @NonNull
    public final ConstraintLayout bubbleLayout;

    /**
     * Parameters follow a different order from the field declarations, and bind's argument list
     * depends on this exact order. Four parameters are plain View (topSpacer, bottomSpacer,
     * separator, footerSpacer) and three are RelativeLayout, so swapping two of the same type
     * still compiles and silently binds the wrong widget.
     */
    public SiqItemMsgAttBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View topSpacer,
        @NonNull ImageView attachmentIcon,
        @NonNull RelativeLayout attachmentContainer,
        @NonNull RelativeLayout attachmentContent,
        @NonNull View bottomSpacer,
        @NonNull TextView attachmentName,
        @NonNull ImageView downloadIcon,
        @NonNull RelativeLayout progressContainer,
        @NonNull TextView sizeText,
        @NonNull CircularProgressView progressView,
        @NonNull TextView timeText,
        @NonNull AppCompatImageView statusIcon,
        @NonNull ConstraintLayout contentLayout,
        @NonNull MobilistenTextView messageText,
        @NonNull MobilistenTextView senderText,
        @NonNull View separator,
        @NonNull LinearLayout actionsLayout,
        @NonNull ConstraintLayout bubbleLayout,
        @NonNull View footerSpacer
    ) {
        // Nothing is checked here. @NonNull is only an annotation for tools, so a null passed in
        // directly is stored and fails later, when the field is used.
        this.rootLayout = rootLayout;
        this.topSpacer = topSpacer;
        this.attachmentIcon = attachmentIcon;
        this.attachmentContainer = attachmentContainer;
        this.attachmentContent = attachmentContent;
        this.bottomSpacer = bottomSpacer;
        this.attachmentName = attachmentName;
        this.downloadIcon = downloadIcon;
        this.progressContainer = progressContainer;
        this.sizeText = sizeText;
        this.progressView = progressView;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.senderText = senderText;
        this.separator = separator;
        this.actionsLayout = actionsLayout;
        this.bubbleLayout = bubbleLayout;
        this.footerSpacer = footerSpacer;
    }

    /**
     * Satisfies ViewBinding by returning the view that bind received, which is also held as
     * bubbleLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SiqItemMsgAttBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no container to be
        // resolved against, and the returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgAttBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always told not to attach, so it returns the inflated root itself rather
        // than the parent, which is what bind needs. Attaching, when requested, is done separately
        // just below.
        View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_msg_att, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws NullPointerException
            // before any binding takes place.
            parent.addView(root);
        }
        // All lookups are delegated to bind, so both inflate overloads and a direct bind call
        // validate the same set of views.
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgAttBinding bind(@NonNull View rootView) {
        // Validate all required views exist
        int topSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.spacer;
        // findChildViewById searches the root's descendants but not the root itself, and it
        // returns null when rootView is not a ViewGroup. A plain View root therefore fails at this
        // first check.
        View topSpacer = ViewBindings.findChildViewById(rootView, topSpacerId);
        if (topSpacer == null) {
            // The message carries the resource name for the ID. If the ID is unknown to these
            // resources, getResourceName throws Resources.NotFoundException instead. Because each
            // check throws at once, only the first absent view is ever reported.
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(topSpacerId));
        }

        int attachmentIconId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_icon;
        // The cast is checked only at runtime. A view with this ID but of another class throws
        // ClassCastException, not the NullPointerException used for absent views.
        ImageView attachmentIcon = (ImageView) ViewBindings.findChildViewById(rootView, attachmentIconId);
        if (attachmentIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(attachmentIconId));
        }

        int attachmentContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_container;
        // Three RelativeLayouts are resolved in this method under similar attachment_ IDs. Pairing
        // a field with the wrong one of these IDs still passes the cast, so the mistake would not
        // show up here.
        RelativeLayout attachmentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, attachmentContainerId);
        if (attachmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(attachmentContainerId));
        }

        int attachmentContentId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_content;
        RelativeLayout attachmentContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, attachmentContentId);
        if (attachmentContent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(attachmentContentId));
        }

        int bottomSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_bottom_spacer;
        View bottomSpacer = ViewBindings.findChildViewById(rootView, bottomSpacerId);
        if (bottomSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(bottomSpacerId));
        }

        int attachmentNameId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_name;
        TextView attachmentName = (TextView) ViewBindings.findChildViewById(rootView, attachmentNameId);
        if (attachmentName == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(attachmentNameId));
        }

        int downloadIconId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_download_icon;
        ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, downloadIconId);
        if (downloadIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(downloadIconId));
        }

        int progressContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_progress_container;
        RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, progressContainerId);
        if (progressContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(progressContainerId));
        }

        int sizeTextId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_size_text;
        TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, sizeTextId);
        if (sizeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(sizeTextId));
        }

        int progressViewId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_progress_view;
        CircularProgressView progressView = (CircularProgressView) ViewBindings.findChildViewById(rootView, progressViewId);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(progressViewId));
        }

        int timeTextId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_time_text;
        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, timeTextId);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(timeTextId));
        }

        int statusIconId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_status_icon;
        // The view found must be an AppCompatImageView, a stricter type than the ImageView
        // accepted for attachmentIcon and downloadIcon.
        AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, statusIconId);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(statusIconId));
        }

        int contentLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_content_layout;
        // A descendant found by its own ID, unlike bubbleLayout, which is the root itself.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(contentLayoutId));
        }

        int messageTextId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_message_text;
        MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, messageTextId);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(messageTextId));
        }

        int senderTextId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_sender_text;
        MobilistenTextView senderText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, senderTextId);
        if (senderText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(senderTextId));
        }

        int separatorId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_separator;
        View separator = ViewBindings.findChildViewById(rootView, separatorId);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(separatorId));
        }

        int actionsLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.attachment_actions_layout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, actionsLayoutId);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(actionsLayoutId));
        }

        // The root view itself serves as the bubble layout
        ConstraintLayout bubbleLayout = (ConstraintLayout) rootView;

        // The root cast happens just before this lookup. A ViewGroup root of another class passes
        // every earlier check, then throws ClassCastException there, before footer_spacer is
        // examined.
        int footerSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.footer_spacer;
        View footerSpacer = ViewBindings.findChildViewById(rootView, footerSpacerId);
        if (footerSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(footerSpacerId));
        }

        // The root appears twice, in first and nineteenth position, and fills both rootLayout and
        // bubbleLayout. Every other argument must stay aligned with the constructor's parameter
        // order.
        return new SiqItemMsgAttBinding(
            bubbleLayout,
            topSpacer,
            attachmentIcon,
            attachmentContainer,
            attachmentContent,
            bottomSpacer,
            attachmentName,
            downloadIcon,
            progressContainer,
            sizeText,
            progressView,
            timeText,
            statusIcon,
            contentLayout,
            messageText,
            senderText,
            separator,
            actionsLayout,
            bubbleLayout,
            footerSpacer
        );
    }
}
