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

import m.N_2;
import m.P_2;

/**
 * Holds the views of the password input widget layout. Each field is set once in the constructor
 * and is non-null whenever bind returns normally.
 */
public final class SiqItemMsgWidgetInputPasswordBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final View divider;

    @N_2
    public final LinearLayout iconContainer;

    @N_2
    public final TextView titleView;

    @N_2
    public final ImageView closeIcon;

    @N_2
    public final TextView hintView;

    @N_2
    public final EditText inputField;

    @N_2
    public final LinearLayout actionContainer;

    @N_2
    public final ImageView actionIcon;

    @N_2
    public final RelativeLayout sideLayout;

    @N_2
    public final ConstraintLayout contentLayout;

    @N_2
    public final TextView footerView;

    public SiqItemMsgWidgetInputPasswordBinding(@N_2 ConstraintLayout rootView, @N_2 View divider,
                                                @N_2 LinearLayout iconContainer, @N_2 TextView titleView,
                                                @N_2 ImageView closeIcon, @N_2 TextView hintView,
                                                @N_2 EditText inputField, @N_2 LinearLayout actionContainer,
                                                @N_2 ImageView actionIcon, @N_2 RelativeLayout sideLayout,
                                                @N_2 ConstraintLayout contentLayout, @N_2 TextView footerView) {
        // bind passes the same object as rootView and contentLayout, so both fields refer to the
        // root layout.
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

    /**
     * Returns the same root as getRootView.
     */
    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The root is created with no parent and is not attached, so the caller must add it to a
     * hierarchy.
     */
    @N_2
    public static SiqItemMsgWidgetInputPasswordBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgWidgetInputPasswordBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflates with attach set to false so that bind always works on the new root. A non-null
        // parent still supplies the layout params.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetInputPassword, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgWidgetInputPasswordBinding bind(@N_2 View rootView) {
        // id is reassigned before every lookup. After a break it still holds the id whose lookup
        // returned null, and the throw below names that id. Assigning after a lookup would report
        // the wrong view.
        int id;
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

            // Field names differ from the ids. closeIcon comes from iconImage and hintView from
            // textView, so the layout must contain these ids.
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

            // The root itself becomes contentLayout. A root that is not a ConstraintLayout throws
            // ClassCastException here, before the footer is checked.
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
        // Reached only through a break. The message carries the resource name of id rather than
        // its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
