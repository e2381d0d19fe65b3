package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import m.N_2;
import m.P_2;

/**
 * container is the root itself, so rootView and container point at the same ConstraintLayout.
 */
public final class SiqItemMsgRequestlogBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ConstraintLayout container;

    @N_2
    public final View divider;

    @N_2
    public final TextView requestLogText;

    public SiqItemMsgRequestlogBinding(@N_2 ConstraintLayout rootView,
            @N_2 View divider, @N_2 TextView requestLogText,
            @N_2 ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.requestLogText = requestLogText;
    }

    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @N_2
    public static SiqItemMsgRequestlogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgRequestlogBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. With attachToParent true the view is added
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgRequestlogBinding bind(@N_2 View rootView) {
        // Holds the id of the lookup in progress. The exception reports the first one that came
        // back null.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.request_log_text;
            TextView requestLogText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestLogText == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here instead of the missing-view
            // exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new SiqItemMsgRequestlogBinding(container, divider, requestLogText,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
