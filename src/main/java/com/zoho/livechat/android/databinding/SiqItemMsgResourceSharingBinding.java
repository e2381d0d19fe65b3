/*
 * Binds the siq_item_msg_resource_sharing layout, which carries title, name, size and footer
 * texts, an icon, an action layout, a footer layout and a divider, to typed fields. inflate builds
 * the tree and calls bind, which resolves eight children by id in a fixed order and throws
 * NullPointerException naming the first id not found. The root ConstraintLayout fills both
 * rootView and container. Every field is final and set only by the constructor.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgResourceSharingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView sharingIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView titleText;

    /**
     * Four parameters share the TextView type and two share LinearLayout, so bind must pass them
     * in exactly this order; a swap compiles and silently points fields at the wrong views.
     */
    public SiqItemMsgResourceSharingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView sharingIcon,
            @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull LinearLayout actionLayout,
            @NonNull ConstraintLayout container, @NonNull LinearLayout footerLayout,
            @NonNull TextView footerText, @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.actionLayout = actionLayout;
        this.sharingIcon = sharingIcon;
        this.divider = divider;
        this.nameText = nameText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.sizeText = sizeText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, so the root is added by hand when attachToParent
        // is true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgResourceSharingBinding bind(@NonNull View rootView) {
        int id;
        // Setting id just before each lookup means a break leaves it on the failing view; for
        // example, if resource_size_text is missing, the first three lookups succeed and the
        // message names resource_size_text.
        missingId: {
            id = R.id.resource_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.resource_sharing_icon;
            ImageView sharingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharingIcon == null) {
                break missingId;
            }

            id = R.id.resource_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.resource_size_text;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.resource_action_layout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // This cast runs before the footer and divider lookups, so a root of the wrong type
            // raises ClassCastException even when those later views are also absent.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.resource_footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.resource_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.resource_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // container is passed twice, once as the root and once as the container argument.
            return new SiqItemMsgResourceSharingBinding(container, titleText, sharingIcon,
                    nameText, sizeText, actionLayout, container, footerLayout, footerText,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
