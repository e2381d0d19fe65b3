/*
 * Binds the siq_item_msg_location layout to typed fields. inflate creates the view tree, and bind
 * resolves the divider and the location icon by id, throwing NullPointerException that names the
 * first id not found. The root is exposed twice, as rootView and as container, and both point at
 * the same ConstraintLayout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgLocationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final View divider;

    public SiqItemMsgLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ImageView locationIcon,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.locationIcon = locationIcon;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; addView attaches by hand when asked, so
        // attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.siq_item_msg_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the children of rootView, not rootView itself, and this order
            // decides which missing id is reported first.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            // container needs no lookup because it is the root itself; this cast throws
            // ClassCastException if the layout's root is of another type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The same object fills both the rootView and the container parameters.
            return new SiqItemMsgLocationBinding(container, divider, locationIcon, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
