package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the message action item layout, a ConstraintLayout root holding an icon and a title
 * TextView. bind finds the icon, then the title, and only then casts the root, which it also
 * stores as containerLayout; a missing child throws with its resource name. Both inflate overloads
 * inflate the layout detached, attach it to the parent on request, and delegate to bind.
 */
public final class MobilistenItemMessageActionBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout containerLayout;

    public MobilistenItemMessageActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout containerLayout
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static MobilistenItemMessageActionBinding bind(@NonNull View view) {
        ConstraintLayout root;
        int id;
        // id follows the lookup in progress so that the exception names message_action_icon or
        // message_action_title, whichever was absent first.
        id = R.id.message_action_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = R.id.message_action_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The cast happens only once both children are found, so missing children are
                // reported by NullPointerException before any ClassCastException from a root of
                // another type.
                root = (ConstraintLayout) view;
                // the root view is also the container layout
                ConstraintLayout containerLayout = root;
                return new MobilistenItemMessageActionBinding(root, iconView, titleText, containerLayout);
            }
        }
        // getResourceName gives the package:id/name form of the missing ID for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static MobilistenItemMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobilistenItemMessageActionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false returns the item's root view, not the parent, which is what bind
        // requires.
        View root = inflater.inflate(R.layout.mobilisten_item_message_action, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}
