/*
 * Wraps one record list item's layout in typed references to its selection mark, thumbnail, VIP
 * badge and time label. inflate builds the item's view tree from the layout resource and passes
 * its root to bind. bind looks up the four children in order and builds the binding only if all
 * are found. Otherwise it throws with the resource name of the first missing one.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One instance wraps one inflated item; its fields never change after construction.
 */
public final class TattooRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelectStatus;

    /**
     * The thumbnail is a plain ImageView while the two icons are AppCompat image views, so the
     * field types differ even though all three show images.
     */
    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * The constructor stores its arguments unchecked; bind supplies verified non-null views.
     */
    public TattooRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSelectStatus, @NonNull ImageView ivThumb,
            @NonNull AppCompatImageView ivVip, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.ivThumb = ivThumb;
        this.ivVip = ivVip;
        this.tvTime = tvTime;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the root take its layout params from the
        // parent without being added yet.
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooRecordItemBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Order is iv_select_status, iv_thumb, iv_vip, tv_time; because id is updated before each
        // lookup, a break always leaves it on the id that failed.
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

            // Only reached when all four lookups returned views; the root must be a
            // ConstraintLayout for the cast to pass.
            return new TattooRecordItemBinding((ConstraintLayout) rootView, ivSelectStatus, ivThumb,
                    ivVip, tvTime);
        }
        // The failing id is turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
