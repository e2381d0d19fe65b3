package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import m.N_2;
import m.P_2;

/**
 * rootView and container are the same object: the layout root itself serves as the container.
 */
public final class SiqItemMsgLocationBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ConstraintLayout container;

    @N_2
    public final ImageView locationIcon;

    @N_2
    public final View divider;

    public SiqItemMsgLocationBinding(@N_2 ConstraintLayout rootView,
            @N_2 View divider, @N_2 ImageView locationIcon,
            @N_2 ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.locationIcon = locationIcon;
        this.divider = divider;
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
    public static SiqItemMsgLocationBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgLocationBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. Attaching with attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.siq_item_msg_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgLocationBinding bind(@N_2 View rootView) {
        // Keeps the id last looked up, so the exception names the first missing view.
        int id;
        missingId: {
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

            // The root is cast, not looked up. A root of another type throws ClassCastException
            // rather than the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new SiqItemMsgLocationBinding(container, divider, locationIcon, container);
        }
        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
