/*
 * Binds the siq_item_msg_widget_dropdown layout to typed fields covering a divider, two icons, a
 * selector RelativeLayout, selected and hint texts, and an options LinearLayout. inflate builds
 * the view tree and bind resolves seven children by id, throwing NullPointerException that names
 * the first missing one. The root ConstraintLayout is stored as both rootView and container, and
 * no field changes after construction.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetDropdownBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from the widget_icon id, while dropdownIcon comes from dropdown_icon.
     */
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView dropdownIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final RelativeLayout selectorLayout;

    @NonNull
    public final TextView selectedText;

    /**
     * Two ImageView and two TextView parameters sit at different positions, so bind's call must
     * follow this order; swapping dropdownIcon with arrowIcon, or selectedText with hintText,
     * compiles but binds the wrong views.
     */
    public SiqItemMsgWidgetDropdownBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ImageView dropdownIcon,
            @NonNull RelativeLayout selectorLayout, @NonNull TextView selectedText,
            @NonNull LinearLayout optionsLayout, @NonNull ImageView arrowIcon,
            @NonNull ConstraintLayout container, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.divider = divider;
        this.dropdownIcon = dropdownIcon;
        this.hintText = hintText;
        this.optionsLayout = optionsLayout;
        this.selectorLayout = selectorLayout;
        this.selectedText = selectedText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; attaching is done by hand when asked,
        // so attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetDropdownBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup, so a break leaves it naming the failed view for the
        // message below.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dropdown_icon;
            ImageView dropdownIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dropdownIcon == null) {
                break missingId;
            }

            id = R.id.dropdown_selector_layout;
            // A view under this id that is not a RelativeLayout raises ClassCastException.
            RelativeLayout selectorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectorLayout == null) {
                break missingId;
            }

            id = R.id.dropdown_selected_text;
            TextView selectedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            id = R.id.dropdown_options_layout;
            LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.widget_icon;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            // This cast runs before the hint text is resolved, so a root that is not a
            // ConstraintLayout throws ClassCastException even if dropdown_hint_text is also
            // missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.dropdown_hint_text;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            return new SiqItemMsgWidgetDropdownBinding(container, divider, dropdownIcon,
                    selectorLayout, selectedText, optionsLayout, arrowIcon, container,
                    hintText);
        }
        // getResourceName returns the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
