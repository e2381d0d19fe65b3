/*
 * Binds the URL input message widget layout to typed fields: nine fields over eight distinct
 * views, since the root fills both rootView and contentLayout. Callers get an instance from an
 * inflate overload or by calling bind on a root they already have. bind resolves seven children by
 * id in order and casts the root to ConstraintLayout before the last of them. It throws a
 * NullPointerException naming the first id that finds no view.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetInputUrlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleView;

    /**
     * Found under the sideRelativeLayout id, which the phone binding maps to its sideLayout field.
     */
    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * Not a separate child: bind sets it to the root itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerView;

    /**
     * Takes the root twice, first and again as contentLayout, matching the call in bind; no
     * argument is checked here.
     */
    public SiqItemMsgWidgetInputUrlBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                           @NonNull ImageView iconImage, @NonNull TextView titleView,
                                           @NonNull RelativeLayout previewLayout, @NonNull EditText inputField,
                                           @NonNull LinearLayout actionContainer, @NonNull ConstraintLayout contentLayout,
                                           @NonNull TextView footerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.previewLayout = previewLayout;
        this.inputField = inputField;
        this.actionContainer = actionContainer;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetInputUrlBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: the root comes back detached and with no
        // layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetInputUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching is left to addView
        // so both branches return through bind, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetInputUrl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetInputUrlBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the error message can name the view that failed.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Stored as titleView, though its id is the shared textView id.
            id = ResourceIds.ViewIds.textView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.sideRelativeLayout;
            RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.urlInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.urlActionContainer;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast, before
            // the footer is looked up.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.ViewIds.urlFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetInputUrlBinding(contentLayout, divider, iconImage, titleView, previewLayout,
                    inputField, actionContainer, contentLayout, footerView);
        }
        // Reached only by a break. For example, a layout missing urlActionContainer passes the
        // first five lookups and lands here with id equal to that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
