/*
 * Holds typed references to the views of the phone-number input message widget layout, built
 * either by an inflate overload or by bind on an existing root. bind resolves each required child
 * by id in declaration order and fails on the first one missing, naming it in a
 * NullPointerException; it also treats the root itself as a ConstraintLayout. Several ids are
 * shared with the other widget bindings: flagIcon is found under iconImage, numberText under
 * textView and sideLayout under sideRelativeLayout. rootView and contentLayout hold the same
 * object.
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

public final class SiqItemMsgWidgetInputPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final LinearLayout countryContainer;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final RelativeLayout sideLayout;

    /**
     * Filled with the root view cast to ConstraintLayout rather than by a child lookup, so it is
     * identical to rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerView;

    /**
     * Argument order must match the call in bind, where the root appears first and again as
     * contentLayout.
     */
    public SiqItemMsgWidgetInputPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                             @NonNull ImageView flagIcon, @NonNull LinearLayout countryContainer,
                                             @NonNull ImageView arrowIcon, @NonNull TextView codeText,
                                             @NonNull TextView numberText, @NonNull EditText inputField,
                                             @NonNull LinearLayout buttonContainer, @NonNull RelativeLayout sideLayout,
                                             @NonNull ConstraintLayout contentLayout, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.flagIcon = flagIcon;
        this.countryContainer = countryContainer;
        this.arrowIcon = arrowIcon;
        this.codeText = codeText;
        this.numberText = numberText;
        this.inputField = inputField;
        this.buttonContainer = buttonContainer;
        this.sideLayout = sideLayout;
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
    public static SiqItemMsgWidgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root stays detached until
        // a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without adding it. The addView below does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetInputPhone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetInputPhoneBinding bind(@NonNull View rootView) {
        // Tracks the id under test so the error after the labeled block can name the failing view.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iconImage;
            ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.countryContainer;
            LinearLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
            if (countryContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.codeText;
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            // The textView id is the same one the password binding uses for hintView and the URL
            // binding uses for titleView.
            id = ResourceIds.ViewIds.textView;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.phoneInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.sideRelativeLayout;
            RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            // The cast runs before the footer lookup, so a root of another type throws
            // ClassCastException here, before the footer is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.ViewIds.phoneFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // Ten child lookups and the root fill twelve slots, with the root used twice.
            return new SiqItemMsgWidgetInputPhoneBinding(contentLayout, divider, flagIcon, countryContainer,
                    arrowIcon, codeText, numberText, inputField, buttonContainer, sideLayout, contentLayout,
                    footerView);
        }
        // If, say, only phoneInput is absent, the six lookups before it succeed and the seventh
        // breaks out. id still holds phoneInput when its resource name is built into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
