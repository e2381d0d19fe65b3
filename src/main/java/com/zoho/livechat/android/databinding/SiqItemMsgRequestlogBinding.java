/*
 * Binds the siq_item_msg_requestlog layout to typed fields. inflate creates the view tree and
 * passes it to bind, which resolves a divider and the request log text by id and throws
 * NullPointerException naming the first id not found. The root ConstraintLayout is stored as both
 * rootView and container.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgRequestlogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView requestLogText;

    public SiqItemMsgRequestlogBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull TextView requestLogText,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.requestLogText = requestLogText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgRequestlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgRequestlogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation; the root is attached by hand
        // afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgRequestlogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view not found;
            // getResourceName then renders it in package:type/entry form for the message.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.request_log_text;
            // The cast assumes request_log_text is a TextView or a subclass; any other type throws
            // ClassCastException.
            TextView requestLogText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestLogText == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            // container and rootView receive the same root instance.
            return new SiqItemMsgRequestlogBinding(container, divider, requestLogText,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
