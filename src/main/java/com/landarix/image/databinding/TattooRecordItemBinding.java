package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one tattoo_record_item row. All four children must exist, or bind throws.
 */
public final class TattooRecordItemBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final AppCompatImageView ivSelectStatus;

    @N_2
    public final ImageView ivThumb;

    @N_2
    public final AppCompatImageView ivVip;

    @N_2
    public final AppCompatTextView tvTime;

    public TattooRecordItemBinding(@N_2 ConstraintLayout rootView,
            @N_2 AppCompatImageView ivSelectStatus, @N_2 ImageView ivThumb,
            @N_2 AppCompatImageView ivVip, @N_2 AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.ivThumb = ivThumb;
        this.ivVip = ivVip;
        this.tvTime = tvTime;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public @N_2 View C() {
        return rootView;
    }

    @N_2
    public static TattooRecordItemBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called without attaching, so bind gets the row root. A true
     * attachToParent requires a non-null parent.
     */
    @N_2
    public static TattooRecordItemBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static TattooRecordItemBinding bind(@N_2 View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Lookups run in this fixed order and stop at the first null. That view's id is the one
        // reported.
        missingId: {
            id = AppResources.Id.iv_select_status;
            AppCompatImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectStatus == null) {
                break missingId;
            }

            id = AppResources.Id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = AppResources.Id.iv_vip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = AppResources.Id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The row root must be a ConstraintLayout, or this cast throws.
            return new TattooRecordItemBinding((ConstraintLayout) rootView, ivSelectStatus, ivThumb,
                    ivVip, tvTime);
        }
        // id is the last one tried, the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
