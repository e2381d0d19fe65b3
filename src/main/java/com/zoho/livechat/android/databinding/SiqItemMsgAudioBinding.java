/*
 * Binds the views of the siq_item_msg_audio layout to typed, final fields. inflate creates the
 * hierarchy from the layout resource, optionally adds it to a parent, and hands the root to bind.
 * bind resolves each required descendant by resource ID, casts it, and throws on the first one
 * missing. The root view is stored as both rootLayout and footerLayout, while bubbleLayout is a
 * separate descendant looked up by its own ID.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ViewBinding class for siq_item_msg_audio layout
 */
public final class SiqItemMsgAudioBinding implements ViewBinding {

    /**
     * Holds the inflated root. bind passes the same object as footerLayout, so these two fields
     * are interchangeable references.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView pauseIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final MobilistenTextView titleText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final MobilistenTextView messageText;
    /**
     * Bound through the shared ID spacer. The attachment binding uses this ID for its top spacer,
     * and the image binding uses it for middleSpacer.
     */
    @NonNull
    public final View topSpacer;
    @NonNull
    public final View footerSpacer;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final RelativeLayout seekContainer;
    @NonNull
    public final RelativeLayout playContainer;
    @NonNull
    public final RelativeLayout waveContainer;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final RelativeLayout durationContainer;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final CircularProgressView progressView;
    /**
     * The root view itself, taken by a cast in bind rather than found among the children.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A descendant resolved through audio_bubble_layout. Unlike in the attachment binding, it is a
     * different object from the root.
     */
    @NonNull
    public final ConstraintLayout bubbleLayout;

    /**
     * bind's argument list must follow this parameter order, which differs from the order the
     * fields are declared in. Five parameters are RelativeLayout and four are ConstraintLayout, so
     * swapping two of the same type compiles and wires the wrong view.
     */
    public SiqItemMsgAudioBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View topSpacer,
        @NonNull RelativeLayout playContainer,
        @NonNull ImageView playIcon,
        @NonNull ImageView pauseIcon,
        @NonNull RelativeLayout waveContainer,
        @NonNull RelativeLayout durationContainer,
        @NonNull TextView durationText,
        @NonNull RelativeLayout progressContainer,
        @NonNull LinearLayout controlsLayout,
        @NonNull MobilistenTextView titleText,
        @NonNull CircularProgressView progressView,
        @NonNull SeekBar seekBar,
        @NonNull RelativeLayout seekContainer,
        @NonNull AppCompatImageView statusIcon,
        @NonNull ConstraintLayout contentLayout,
        @NonNull MobilistenTextView messageText,
        @NonNull ConstraintLayout bubbleLayout,
        @NonNull ConstraintLayout footerLayout,
        @NonNull View footerSpacer
    ) {
        // Values are stored without any check. A null passed in directly stays in the field
        // despite the @NonNull annotation.
        this.rootLayout = rootLayout;
        this.topSpacer = topSpacer;
        this.playContainer = playContainer;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.waveContainer = waveContainer;
        this.durationContainer = durationContainer;
        this.durationText = durationText;
        this.progressContainer = progressContainer;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.progressView = progressView;
        this.seekBar = seekBar;
        this.seekContainer = seekContainer;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.bubbleLayout = bubbleLayout;
        this.footerLayout = footerLayout;
        this.footerSpacer = footerSpacer;
    }

    /**
     * Returns the object that bind took as rootView. The same object is also reachable as
     * footerLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SiqItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and its root layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgAudioBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false on every call, so the return value is always the inflated root
        // that bind expects. Adding the view to parent is a separate step.
        View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_msg_audio, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        // All validation happens in bind. inflate only creates the views and optionally attaches
        // them.
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgAudioBinding bind(@NonNull View rootView) {
        // Validate all required views exist
        int topSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.spacer;
        // Only descendants of rootView are searched. If rootView is not a ViewGroup, the result is
        // null and bind throws on this first lookup.
        View topSpacer = ViewBindings.findChildViewById(rootView, topSpacerId);
        if (topSpacer == null) {
            // Each check throws immediately, so when several views are absent only the first in
            // this sequence is named.
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(topSpacerId));
        }

        int playContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_play_container;
        RelativeLayout playContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, playContainerId);
        if (playContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(playContainerId));
        }

        int playIconId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_play_icon;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, playIconId);
        if (playIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(playIconId));
        }

        int pauseIconId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_pause_icon;
        ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(rootView, pauseIconId);
        if (pauseIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(pauseIconId));
        }

        int waveContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_wave_container;
        RelativeLayout waveContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, waveContainerId);
        if (waveContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(waveContainerId));
        }

        int durationContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_duration_container;
        RelativeLayout durationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, durationContainerId);
        if (durationContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(durationContainerId));
        }

        int durationTextId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_duration_text;
        TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, durationTextId);
        if (durationText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(durationTextId));
        }

        int progressContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_progress_container;
        RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, progressContainerId);
        if (progressContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(progressContainerId));
        }

        int controlsLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_controls_layout;
        LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, controlsLayoutId);
        if (controlsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(controlsLayoutId));
        }

        int titleTextId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_title_text;
        MobilistenTextView titleText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(titleTextId));
        }

        int progressViewId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_progress_view;
        CircularProgressView progressView = (CircularProgressView) ViewBindings.findChildViewById(rootView, progressViewId);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(progressViewId));
        }

        int seekBarId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_seek_bar;
        // The view found must be a SeekBar or a subclass of it. Another class under this ID throws
        // ClassCastException, not the missing-view NullPointerException.
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, seekBarId);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(seekBarId));
        }

        int seekContainerId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_seek_container;
        RelativeLayout seekContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, seekContainerId);
        if (seekContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(seekContainerId));
        }

        int statusIconId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_status_icon;
        // Requires AppCompatImageView, which is narrower than the ImageView type accepted for
        // playIcon and pauseIcon.
        AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, statusIconId);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(statusIconId));
        }

        int contentLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(contentLayoutId));
        }

        int messageTextId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_message_text;
        MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, messageTextId);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(messageTextId));
        }

        int bubbleLayoutId = com.zoho.livechat.android.ResourceIds.ViewIds.audio_bubble_layout;
        // Found like any other child. If this ID were set on the root itself, the search would
        // skip it, because the root is excluded, and bind would throw here.
        ConstraintLayout bubbleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, bubbleLayoutId);
        if (bubbleLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(bubbleLayoutId));
        }

        // The root view itself serves as the footer layout
        ConstraintLayout footerLayout = (ConstraintLayout) rootView;

        // This lookup comes after the root cast. A ViewGroup root of another class passes every
        // earlier check, then throws ClassCastException at that cast, before footer_spacer is
        // checked.
        int footerSpacerId = com.zoho.livechat.android.ResourceIds.ViewIds.footer_spacer;
        View footerSpacer = ViewBindings.findChildViewById(rootView, footerSpacerId);
        if (footerSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(footerSpacerId));
        }

        // footerLayout goes first, as the rootLayout argument, and appears again in nineteenth
        // place for the footerLayout field. bubbleLayout, in eighteenth place, is the child found
        // separately.
        return new SiqItemMsgAudioBinding(
            footerLayout,
            topSpacer,
            playContainer,
            playIcon,
            pauseIcon,
            waveContainer,
            durationContainer,
            durationText,
            progressContainer,
            controlsLayout,
            titleText,
            progressView,
            seekBar,
            seekContainer,
            statusIcon,
            contentLayout,
            messageText,
            bubbleLayout,
            footerLayout,
            footerSpacer
        );
    }
}
