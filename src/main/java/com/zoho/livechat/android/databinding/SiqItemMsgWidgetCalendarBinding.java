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

import m.N_2;
import m.P_2;

/**
 * rootView and container are the same ConstraintLayout. The other six fields come from lookups.
 */
public final class SiqItemMsgWidgetCalendarBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ConstraintLayout container;

    @N_2
    public final TextView dateText;

    @N_2
    public final LinearLayout detailLayout;

    @N_2
    public final ImageView endIcon;

    @N_2
    public final TextView eventText;

    @N_2
    public final View divider;

    @N_2
    public final ImageView startIcon;

    /**
     * startIcon and endIcon share a type, as do dateText and eventText. A swap in the call from
     * bind would still compile.
     */
    public SiqItemMsgWidgetCalendarBinding(@N_2 ConstraintLayout rootView,
            @N_2 View divider, @N_2 TextView dateText,
            @N_2 LinearLayout detailLayout, @N_2 ImageView startIcon,
            @N_2 TextView eventText, @N_2 ImageView endIcon, @N_2 ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.dateText = dateText;
        this.detailLayout = detailLayout;
        this.endIcon = endIcon;
        this.eventText = eventText;
        this.divider = divider;
        this.startIcon = startIcon;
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
    public static SiqItemMsgWidgetCalendarBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgWidgetCalendarBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only. Attaching happens below and then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgWidgetCalendarBinding bind(@N_2 View rootView) {
        // Keeps the current lookup id, so the exception reports the first missing view.
        int id;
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

            // endIcon is found under widget_icon, not under a calendar_ id.
            id = R.id.widget_icon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            // Checked last: a missing child is reported before a non-ConstraintLayout root raises
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new SiqItemMsgWidgetCalendarBinding(container, divider,
                    dateText, detailLayout, startIcon, eventText, endIcon, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
