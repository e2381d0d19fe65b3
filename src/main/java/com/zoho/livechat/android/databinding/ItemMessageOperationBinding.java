/*
 * Binds the message operation item layout, a ConstraintLayout root holding an icon and a label.
 * bind finds the icon, casts the root and uses it as actionsContainer, then finds the label, and
 * throws naming the first missing resource. The inflate overloads inflate detached, attach on
 * request, and delegate to bind.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemMessageOperationBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout actionsContainer;

    @NonNull
    public final MobilistenTextView labelText;

    public ItemMessageOperationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView,
            @NonNull ConstraintLayout actionsContainer,
            @NonNull MobilistenTextView labelText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionsContainer = actionsContainer;
        this.labelText = labelText;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static ItemMessageOperationBinding bind(@NonNull View view) {
        ConstraintLayout root;
        int id;
        // id holds whichever ID is being looked up, so the exception below names operation_icon if
        // the icon is missing and operation_label if the label is.
        id = R.id.operation_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            // Cast only after the icon is found, so a missing icon is reported as a
            // NullPointerException before the root's type is checked; a non-ConstraintLayout root
            // with an icon fails here with ClassCastException.
            root = (ConstraintLayout) view;
            // the root view is also the actions container
            ConstraintLayout actionsContainer = root;
            id = R.id.operation_label;
            MobilistenTextView labelText = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new ItemMessageOperationBinding(root, iconView, actionsContainer, labelText);
            }
        }
        // getResourceName expands id to its package:id/name form for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent gives no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageOperationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the item root, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.item_message_operation, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}
