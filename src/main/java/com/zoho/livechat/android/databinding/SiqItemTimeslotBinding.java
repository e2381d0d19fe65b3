/*
 * Binds the SIQ_ITEM_TIMESLOT layout, giving callers its header text and the RecyclerView inside
 * it. inflate creates the layout and passes its root to bind. bind needs TIMES_RECYCLER_VIEW and
 * HEADER_TEXT beneath a LinearLayout root, and throws a NullPointerException naming the first ID
 * that is absent.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemTimeslotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found first in bind. The binding only holds this view and sets neither an adapter nor a
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView timesRecyclerView;

    @NonNull
    public final TextView headerText;

    public SiqItemTimeslotBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView timesRecyclerView,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.timesRecyclerView = timesRecyclerView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SiqItemTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because it is
     * dereferenced to add the inflated view.
     */
    @NonNull
    public static SiqItemTimeslotBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.SIQ_ITEM_TIMESLOT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemTimeslotBinding bind(@NonNull View rootView) {
        int id = R.id.TIMES_RECYCLER_VIEW;
        RecyclerView timesRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (timesRecyclerView != null) {
            id = R.id.HEADER_TEXT;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                // The root cast comes only after both lookups, so a root that is not a
                // LinearLayout but has both children throws ClassCastException at this line.
                return new SiqItemTimeslotBinding((LinearLayout) rootView, timesRecyclerView, headerText);
            }
        }
        // Example: if the recycler is present but HEADER_TEXT is missing, id is HEADER_TEXT when
        // this runs, and the message names it.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
