/*
 * Wraps the image crop screen's layout in typed references to its cancel and confirm buttons, crop
 * view, ratio list, label and panel background. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind resolves each child by id in declaration order and
 * returns a binding only when every one is present. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;

/**
 * Fields are final and set only by the constructor, so each binding mirrors exactly one inflated
 * tree.
 */
public final class TattooPreviewImgCropActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivConfirm;

    /**
     * This field uses the library's gesture-driven crop view type, so its crop-specific methods
     * can be called on it without a cast.
     */
    @NonNull
    public final GestureCropImageView ivCrop;

    /**
     * Only the list view is held here; its adapter and layout manager are set elsewhere.
     */
    @NonNull
    public final RecyclerView rvRatio;

    @NonNull
    public final MaterialTextView tvCrop;

    /**
     * A plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View vPanelBg;

    /**
     * Performs no checks of its own; bind is the path that guarantees every argument is non-null.
     */
    public TattooPreviewImgCropActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
            @NonNull GestureCropImageView ivCrop, @NonNull RecyclerView rvRatio,
            @NonNull MaterialTextView tvCrop, @NonNull View vPanelBg) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.ivCrop = ivCrop;
        this.rvRatio = rvRatio;
        this.tvCrop = tvCrop;
        this.vPanelBg = vPanelBg;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooPreviewImgCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the inflated root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooPreviewImgCropActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only to build layout params for the root; attach is
        // kept false so that the manual add below is the single point of attachment.
        View root = inflater.inflate(AppResources.Layout2.tattoo_preview_img_crop_activity, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooPreviewImgCropActivityBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Lookup order is iv_cancel, iv_confirm, iv_crop, rv_ratio, tv_crop, v_panel_bg. If, say,
        // rv_ratio is absent, the block exits with id still set to rv_ratio and the last two
        // lookups are skipped.
        missingId: {
            id = AppResources.Id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = AppResources.Id.iv_confirm;
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = AppResources.Id.iv_crop;
            GestureCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop == null) {
                break missingId;
            }

            id = AppResources.Id.rv_ratio;
            RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
            if (rvRatio == null) {
                break missingId;
            }

            id = AppResources.Id.tv_crop;
            MaterialTextView tvCrop = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop == null) {
                break missingId;
            }

            id = AppResources.Id.v_panel_bg;
            View vPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (vPanelBg == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new TattooPreviewImgCropActivityBinding((ConstraintLayout) rootView, ivCancel,
                    ivConfirm, ivCrop, rvRatio, tvCrop, vPanelBg);
        }
        // Builds a readable package:type/entry name from the failing id for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
