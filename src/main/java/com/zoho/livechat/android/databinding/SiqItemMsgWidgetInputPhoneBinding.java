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
 * Holds the views of the phone input widget layout. Every field is final and set once. bind
 * returns an instance only when all lookups succeed.
 */
public final class SiqItemMsgWidgetInputPhoneBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final View divider;

    @N_2
    public final ImageView flagIcon;

    @N_2
    public final LinearLayout countryContainer;

    @N_2
    public final ImageView arrowIcon;

    @N_2
    public final TextView codeText;

    @N_2
    public final TextView numberText;

    @N_2
    public final EditText inputField;

    @N_2
    public final LinearLayout buttonContainer;

    @N_2
    public final RelativeLayout sideLayout;

    @N_2
    public final ConstraintLayout contentLayout;

    @N_2
    public final TextView footerView;

    public SiqItemMsgWidgetInputPhoneBinding(@N_2 ConstraintLayout rootView, @N_2 View divider,
                                             @N_2 ImageView flagIcon, @N_2 LinearLayout countryContainer,
                                             @N_2 ImageView arrowIcon, @N_2 TextView codeText,
                                             @N_2 TextView numberText, @N_2 EditText inputField,
                                             @N_2 LinearLayout buttonContainer, @N_2 RelativeLayout sideLayout,
                                             @N_2 ConstraintLayout contentLayout, @N_2 TextView footerView) {
        // rootView and contentLayout are the same object when built by bind.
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
     * Returns a binding whose root has no parent and no parent layout params.
     */
    @N_2
    public static SiqItemMsgWidgetInputPhoneBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgWidgetInputPhoneBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                            boolean attachToParent) {
        // Attach is always false here. Adding the view is done below, so bind runs on the root in
        // both cases.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetInputPhone, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgWidgetInputPhoneBinding bind(@N_2 View rootView) {
        // Each id is stored before its lookup so that a break leaves the failing id in place for
        // the message after the block.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // flagIcon is bound from iconImage and numberText from textView. Renaming those ids in
            // the layout breaks this lookup, not the field names.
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

            // The root is cast, not looked up. A non-ConstraintLayout root fails with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.ViewIds.phoneFooterView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetInputPhoneBinding(contentLayout, divider, flagIcon, countryContainer,
                    arrowIcon, codeText, numberText, inputField, buttonContainer, sideLayout, contentLayout,
                    footerView);
        }
        // Only a null lookup gets here. The first missing view stops the search, so later missing
        // views are not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
