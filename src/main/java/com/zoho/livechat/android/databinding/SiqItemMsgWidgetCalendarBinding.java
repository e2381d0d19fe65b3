/*
 * Binds the siq_item_msg_widget_calendar layout to typed fields: a divider, date and event texts,
 * a detail LinearLayout and two icons. inflate creates the view tree and passes it to bind, which
 * resolves six children by id and throws NullPointerException naming the first one absent. The
 * root ConstraintLayout serves as both rootView and container.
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

public final class SiqItemMsgWidgetCalendarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * Filled from the widget_icon id, not a calendar-prefixed one.
     */
    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView eventText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView startIcon;

    /**
     * dateText and eventText share a type, as do startIcon and endIcon, so bind must pass them in
     * this order; a swap compiles and points the fields at the wrong views.
     */
    public SiqItemMsgWidgetCalendarBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull TextView dateText,
            @NonNull LinearLayout detailLayout, @NonNull ImageView startIcon,
            @NonNull TextView eventText, @NonNull ImageView endIcon, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.dateText = dateText;
        this.detailLayout = detailLayout;
        this.endIcon = endIcon;
        this.eventText = eventText;
        this.divider = divider;
        this.startIcon = startIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params; the root is added by hand
        // afterwards, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetCalendarBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the view that failed; for example, with calendar_start_icon absent,
        // the divider, date text and detail layout resolve first and the message names
        // calendar_start_icon.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.calendar_date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.calendar_detail_layout;
            LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.calendar_start_icon;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.calendar_event_text;
            TextView eventText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventText == null) {
                break missingId;
            }

            id = R.id.widget_icon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a missing child is reported ahead of a
            // wrong root type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // container is passed as both the first and the last argument.
            return new SiqItemMsgWidgetCalendarBinding(container, divider,
                    dateText, detailLayout, startIcon, eventText, endIcon, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
