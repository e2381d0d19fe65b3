/*
 * Binds the views of the SIQ_ITEM_REPLIED_MESSAGE layout, which is inflated straight into a given
 * parent rather than as a standalone root. inflate adds the layout's views to parent and then
 * binds against parent itself. As a result, rootView is the caller's container, and the children
 * are found beneath it. bind looks up six children by ID in a chain and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;

public final class SiqItemRepliedMessageBinding implements ViewBinding {
    /**
     * Typed as plain View because bind accepts any view; after inflate this is the parent passed
     * in, not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView replyIconImage;

    @NonNull
    public final View replyAccentView;

    /**
     * The sender and message texts use a custom text view type. The generic result of
     * findChildViewById is cast to that type, so a view of another class under the same ID throws
     * ClassCastException.
     */
    @NonNull
    public final MobilistenTextView replySenderText;

    @NonNull
    public final MobilistenTextView replyMessageText;

    /**
     * replyDividerView and replyBackgroundView come from REPLY_DIVIDER and
     * REPLY_BACKGROUND_OVERLAY, the last two lookups in bind.
     */
    @NonNull
    public final View replyDividerView;

    @NonNull
    public final View replyBackgroundView;

    public SiqItemRepliedMessageBinding(
            @NonNull View rootView,
            @NonNull ImageView replyIconImage,
            @NonNull View replyAccentView,
            @NonNull MobilistenTextView replySenderText,
            @NonNull MobilistenTextView replyMessageText,
            @NonNull View replyDividerView,
            @NonNull View replyBackgroundView) {
        this.rootView = rootView;
        this.replyIconImage = replyIconImage;
        this.replyAccentView = replyAccentView;
        this.replySenderText = replySenderText;
        this.replyMessageText = replyMessageText;
        this.replyDividerView = replyDividerView;
        this.replyBackgroundView = replyBackgroundView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings, there is no overload without a parent and no attach flag: the
     * layout must always go into a parent.
     */
    @NonNull
    public static SiqItemRepliedMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks explicitly so that a null parent fails here with the message parent, because the
        // @NonNull mark enforces nothing at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent and returns parent, so its return
        // value is not needed here.
        inflater.inflate(R.layout.SIQ_ITEM_REPLIED_MESSAGE, parent);
        // Binding runs on parent. If parent already holds children with the same IDs, each lookup
        // returns the first match in child order.
        return bind(parent);
    }

    @NonNull
    public static SiqItemRepliedMessageBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception at the end names whichever lookup failed
        // first.
        int id = R.id.REPLY_ICON_IMAGE;
        ImageView replyIconImage = ViewBindings.findChildViewById(rootView, id);
        if (replyIconImage != null) {
            id = R.id.REPLY_ACCENT_VIEW;
            View replyAccentView = ViewBindings.findChildViewById(rootView, id);
            if (replyAccentView != null) {
                id = R.id.REPLY_SENDER_TEXT;
                MobilistenTextView replySenderText = ViewBindings.findChildViewById(rootView, id);
                if (replySenderText != null) {
                    id = R.id.REPLY_MESSAGE_TEXT;
                    MobilistenTextView replyMessageText = ViewBindings.findChildViewById(rootView, id);
                    if (replyMessageText != null) {
                        id = R.id.REPLY_DIVIDER;
                        View replyDividerView = ViewBindings.findChildViewById(rootView, id);
                        if (replyDividerView != null) {
                            id = R.id.REPLY_BACKGROUND_OVERLAY;
                            View replyBackgroundView = ViewBindings.findChildViewById(rootView, id);
                            if (replyBackgroundView != null) {
                                return new SiqItemRepliedMessageBinding(
                                        rootView,
                                        replyIconImage,
                                        replyAccentView,
                                        replySenderText,
                                        replyMessageText,
                                        replyDividerView,
                                        replyBackgroundView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
