/*
 * Binds the edit/reply bubble item layout. Its ConstraintLayout root holds a barrier, a separator,
 * three images, two text views and a bottom divider. bind checks the children in a fixed nested
 * order, each lookup only if the previous one succeeded, and the first missing child stops the
 * chain. contentLayout is not looked up; it is the root itself, so rootView and contentLayout
 * always refer to the same object. The inflate overloads produce a root and hand it to bind.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemEditReplyBubbleBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View separatorView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final MobilistenTextView nameText;

    @NonNull
    public final MobilistenTextView messageText;

    /**
     * Always the same instance as rootView; bind assigns both from the one cast root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View bottomDivider;

    public ItemEditReplyBubbleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull View separatorView,
            @NonNull ImageView avatarImage,
            @NonNull ImageView statusImage,
            @NonNull ImageView actionImage,
            @NonNull MobilistenTextView nameText,
            @NonNull MobilistenTextView messageText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View bottomDivider
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.separatorView = separatorView;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.actionImage = actionImage;
        this.nameText = nameText;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.bottomDivider = bottomDivider;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static ItemEditReplyBubbleBinding bind(@NonNull View view) {
        ConstraintLayout root;
        int id;
        // id is reassigned before every lookup so that, when a lookup fails and control falls
        // through to the throw, it names the view that was missing. Example: the barrier is found
        // but separator_view is not, so id still holds R.id.separator_view and the message ends
        // with that resource's package:id/separator_view name.
        id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(view, id);
            if (separatorView != null) {
                id = R.id.avatar_image;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = R.id.status_image;
                    ImageView statusImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (statusImage != null) {
                        id = R.id.action_image;
                        ImageView actionImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (actionImage != null) {
                            id = R.id.name_text;
                            MobilistenTextView nameText = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
                            if (nameText != null) {
                                id = R.id.message_text;
                                MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
                                if (messageText != null) {
                                    // The cast comes only after the seven lookups before it
                                    // succeed, so a missing earlier child is reported by
                                    // NullPointerException even if the root is not a
                                    // ConstraintLayout.
                                    root = (ConstraintLayout) view;
                                    // the root view is also the content layout
                                    ConstraintLayout contentLayout = root;
                                    // bottom_divider is checked last, after the root cast. If it
                                    // alone is missing, the message names bottom_divider.
                                    id = R.id.bottom_divider;
                                    View bottomDivider = ViewBindings.findChildViewById(view, id);
                                    if (bottomDivider != null) {
                                        return new ItemEditReplyBubbleBinding(root, barrier, separatorView,
                                                avatarImage, statusImage, actionImage, nameText, messageText,
                                                contentLayout, bottomDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name and throws
        // Resources.NotFoundException if id is not a valid resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditReplyBubbleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the returned view is the item's own root, which bind
        // needs; parent only supplies layout params here.
        View root = inflater.inflate(R.layout.item_edit_reply_bubble, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}
