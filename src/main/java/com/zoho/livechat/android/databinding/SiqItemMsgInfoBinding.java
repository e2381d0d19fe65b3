/*
 * Holds direct references to the views of the siq_item_msg_info layout so callers reach them
 * without repeated lookups. The inflate overloads build the view tree and hand it to bind, which
 * resolves four required children by id and throws if any is absent. Otherwise bind wraps them
 * with the ConstraintLayout root in one instance whose fields never change after construction.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MobilistenTextView messageInfoText;

    @NonNull
    public final Group infoGroup;

    @NonNull
    public final View divider;

    @NonNull
    public final MobilistenTextView timeText;

    /**
     * Argument order differs from field order, and bind passes values by position, so the two
     * MobilistenTextView parameters must stay in this order; swapping them would still compile.
     */
    public SiqItemMsgInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull MobilistenTextView messageInfoText, @NonNull View divider,
            @NonNull MobilistenTextView timeText, @NonNull Group infoGroup) {
        this.rootView = rootView;
        this.messageInfoText = messageInfoText;
        this.divider = divider;
        this.timeText = timeText;
        this.infoGroup = infoGroup;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params for the
        // root; attaching is done by hand below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id on the first view not
        // found, which is then turned into a resource name for the error message.
        missingId: {
            id = R.id.message_info_text;
            MobilistenTextView messageInfoText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageInfoText == null) {
                break missingId;
            }

            id = R.id.info_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.time_text;
            MobilistenTextView timeText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.info_group;
            Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (infoGroup == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // ConstraintLayout raises ClassCastException rather than the missing-id error.
            return new SiqItemMsgInfoBinding((ConstraintLayout) rootView, messageInfoText, divider,
                    timeText, infoGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
