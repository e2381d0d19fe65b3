/*
 * Binds the views of the SIQ_ITEM_MSG_WIDGET_TIMESLOT layout to typed final fields. inflate
 * creates the layout and passes its root to bind, which finds each child by ID in a fixed chain.
 * bind casts the root to ConstraintLayout, reuses it as innerRootLayout, and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class SiqItemMsgWidgetTimeslotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View spacerView;

    /**
     * Found by TITLE_TEXT, the second lookup after SPACER_VIEW.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * bind fills this with the root itself, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout innerRootLayout;

    /**
     * Found by SLOTS_LAYOUT after the root cast, so a root of another type throws
     * ClassCastException before this lookup is made.
     */
    @NonNull
    public final LinearLayout slotsLayout;

    @NonNull
    public final ImageView arrowImage;

    public SiqItemMsgWidgetTimeslotBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View spacerView,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout innerRootLayout,
            @NonNull LinearLayout slotsLayout,
            @NonNull ImageView arrowImage) {
        this.rootView = rootView;
        this.spacerView = spacerView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.innerRootLayout = innerRootLayout;
        this.slotsLayout = slotsLayout;
        this.arrowImage = arrowImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws NullPointerException.
     * Inflating with false and adding by hand keeps the layout's own root as the view given to
     * bind.
     */
    @NonNull
    public static SiqItemMsgWidgetTimeslotBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.SIQ_ITEM_MSG_WIDGET_TIMESLOT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetTimeslotBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. For example, if only ARROW_IMAGE is absent, id ends as
        // ARROW_IMAGE and the exception message names it.
        int id = R.id.SPACER_VIEW;
        View spacerView = ViewBindings.findChildViewById(rootView, id);
        if (spacerView != null) {
            id = R.id.TITLE_TEXT;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.ICON_IMAGE;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.SLOTS_LAYOUT;
                    LinearLayout slotsLayout = ViewBindings.findChildViewById(rootView, id);
                    if (slotsLayout != null) {
                        id = R.id.ARROW_IMAGE;
                        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                        if (arrowImage != null) {
                            return new SiqItemMsgWidgetTimeslotBinding(
                                    root,
                                    spacerView,
                                    titleText,
                                    iconImage,
                                    root,
                                    slotsLayout,
                                    arrowImage);
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName resolves the int in id to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
