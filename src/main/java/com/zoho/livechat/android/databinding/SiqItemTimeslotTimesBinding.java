/*
 * Binds the SIQ_ITEM_TIMESLOT_TIMES layout, whose root is a CardView, to typed fields for its
 * inner layout, time text and time container. inflate creates the layout unattached, adds it to
 * parent if asked, and passes the root to bind. bind finds three children by ID in order and casts
 * the root only once all three are present.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemTimeslotTimesBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final LinearLayout timesLayout;

    /**
     * Found by TIME_TEXT, the second of the three lookups.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final RelativeLayout timeContainer;

    public SiqItemTimeslotTimesBinding(
            @NonNull CardView rootView,
            @NonNull LinearLayout timesLayout,
            @NonNull TextView timeText,
            @NonNull RelativeLayout timeContainer) {
        this.rootView = rootView;
        this.timesLayout = timesLayout;
        this.timeText = timeText;
        this.timeContainer = timeContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns rootView typed as CardView so callers can use card methods without casting.
     */
    @NonNull
    public CardView getRootCard() {
        return rootView;
    }

    @NonNull
    public static SiqItemTimeslotTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. With a null parent, the inflater does
     * not apply the root's layout_ attributes.
     */
    @NonNull
    public static SiqItemTimeslotTimesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.SIQ_ITEM_TIMESLOT_TIMES, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemTimeslotTimesBinding bind(@NonNull View rootView) {
        // Lookups run in the order TIMES_LAYOUT, TIME_TEXT, TIME_CONTAINER. id records the latest
        // one, so the exception names the first absent view; for example, it names TIME_TEXT when
        // only that view is missing.
        int id = R.id.TIMES_LAYOUT;
        LinearLayout timesLayout = ViewBindings.findChildViewById(rootView, id);
        if (timesLayout != null) {
            id = R.id.TIME_TEXT;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText != null) {
                id = R.id.TIME_CONTAINER;
                RelativeLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
                if (timeContainer != null) {
                    // The cast happens last, so a root that is not a CardView but has all three
                    // children throws ClassCastException here.
                    return new SiqItemTimeslotTimesBinding((CardView) rootView, timesLayout, timeText, timeContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
