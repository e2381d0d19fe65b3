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

import m.N_2;
import m.P_2;

public final class ItemMessageOperationBinding implements ViewBinding {

    @N_2 public final ConstraintLayout rootView;

    @N_2
    public final ImageView iconView;

    @N_2
    public final ConstraintLayout actionsContainer;

    @N_2
    public final MobilistenTextView labelText;

    public ItemMessageOperationBinding(
            @N_2 ConstraintLayout rootView,
            @N_2 ImageView iconView,
            @N_2 ConstraintLayout actionsContainer,
            @N_2 MobilistenTextView labelText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionsContainer = actionsContainer;
        this.labelText = labelText;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @N_2
    public static ItemMessageOperationBinding bind(@N_2 View view) {
        ConstraintLayout root;
        int id;
        // The icon is checked first. If it is missing, the root is never cast.
        id = R.id.operation_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            // Cast only after the icon is found. A wrong root type throws ClassCastException
            // before the label is checked.
            root = (ConstraintLayout) view;
            // the root view is also the actions container
            ConstraintLayout actionsContainer = root;
            id = R.id.operation_label;
            MobilistenTextView labelText = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new ItemMessageOperationBinding(root, iconView, actionsContainer, labelText);
            }
        }
        // id holds whichever of the icon or label lookups returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @N_2
    public static ItemMessageOperationBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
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
    public static ItemMessageOperationBinding inflate(
            @N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached. It is attached only on request, which fails at addView when the
        // parent is null.
        View root = inflater.inflate(R.layout.item_message_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
