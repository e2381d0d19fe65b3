/*
 * Binds the print guide message layout, a RelativeLayout with a triangle icon and a message text,
 * to typed fields. inflate builds the views without attaching them unless asked, and bind finds
 * both children by id, throwing a NullPointerException that names the first one absent.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.web.config.R;

public final class WebpagePrintGuiderMessageInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHelpSearchTriangle;

    @NonNull
    public final TextView tvMessage;

    public WebpagePrintGuiderMessageInputBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull ImageView ivHelpSearchTriangle, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivHelpSearchTriangle = ivHelpSearchTriangle;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WebpagePrintGuiderMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the layout are not applied to
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpagePrintGuiderMessageInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only after inflating, and only when requested; parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.webpage_print_guider_message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpagePrintGuiderMessageInputBinding bind(@NonNull View rootView) {
        // Lookups go in order, iv_help_search_triangle then tv_message, and id keeps the one being
        // sought so the message names whichever was missing first.
        int id;
        missingId: {
            id = R.id.iv_help_search_triangle;
            ImageView ivHelpSearchTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivHelpSearchTriangle == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new WebpagePrintGuiderMessageInputBinding((RelativeLayout) rootView, ivHelpSearchTriangle,
                    tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
