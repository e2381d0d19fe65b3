/*
 * Gives typed, final references to the views of the password-input message widget layout, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind, and bind
 * can also be given a root that was inflated elsewhere. bind looks up each required child by
 * resource id in a fixed order, stops at the first one that is absent and reports its resource
 * name in a NullPointerException; the root must also be a ConstraintLayout. The twelve fields name
 * eleven distinct views, because rootView and contentLayout are the same root object.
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

public final class SiqItemMsgWidgetInputPasswordBinding implements ViewBinding {
    /**
     * Same object as contentLayout; bind passes the root into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under ResourceIds.ViewIds.welcomeSuccessMiniPrint, the same id the other widget
     * bindings use for their divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout iconContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final RelativeLayout sideLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerView;

    /**
     * Stores the references without checking them; bind is the path that supplies only non-null
     * views.
     */
    public SiqItemMsgWidgetInputPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                                @NonNull LinearLayout iconContainer, @NonNull TextView titleView,
                                                @NonNull ImageView closeIcon, @NonNull TextView hintView,
                                                @NonNull EditText inputField, @NonNull LinearLayout actionContainer,
                                                @NonNull ImageView actionIcon, @NonNull RelativeLayout sideLayout,
                                                @NonNull ConstraintLayout contentLayout, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconContainer = iconContainer;
        this.titleView = titleView;
        this.closeIcon = closeIcon;
        this.hintView = hintView;
        this.inputField = inputField;
        this.actionContainer = actionContainer;
        this.actionIcon = actionIcon;
        this.sideLayout = sideLayout;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout parameters, so the caller
        // must supply layout params when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params for the root.
        // The explicit addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetInputPassword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetInputPasswordBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it still holds the id of the view
        // that was not found.
        int id;
        // Breaking out of this labeled block skips the return, so the code after the block runs
        // only when a lookup yields null.
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iconContainer;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iconImage;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.textView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.passwordInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.passwordActionContainer;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.actionIcon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.passwordSideLayout;
            RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            // Done before the footer lookup, so a root that is not a ConstraintLayout fails here
            // with ClassCastException rather than with the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.ViewIds.passwordFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetInputPasswordBinding(contentLayout, divider, iconContainer, titleView,
                    closeIcon, hintView, inputField, actionContainer, actionIcon, sideLayout, contentLayout,
                    footerView);
        }
        // For example, if every view through hintView is found but passwordInput is not, id still
        // holds passwordInput and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
