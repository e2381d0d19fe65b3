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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the tattoo_preview_dialog layout. Every field is non-null once built through
 * bind.
 */
public final class TattooPreviewDialogBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final LottieAnimationView animGuide;

    @N_2
    public final ImageView iv;

    @N_2
    public final MaterialTextView tvOk;

    @N_2
    public final TextView tvTips;

    @N_2
    public final TextView tvTitle;

    public TattooPreviewDialogBinding(@N_2 ConstraintLayout rootView,
            @N_2 LottieAnimationView animGuide, @N_2 ImageView iv,
            @N_2 MaterialTextView tvOk, @N_2 TextView tvTips, @N_2 TextView tvTitle) {
        this.rootView = rootView;
        this.animGuide = animGuide;
        this.iv = iv;
        this.tvOk = tvOk;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public @N_2 View C() {
        return rootView;
    }

    @N_2
    public static TattooPreviewDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind receives the layout root. With attachToParent true,
     * parent must be non-null for addView.
     */
    @N_2
    public static TattooPreviewDialogBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.tattoo_preview_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static TattooPreviewDialogBinding bind(@N_2 View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // The first lookup in this order that yields null ends the block. Its id is reported, and
        // later ids are not checked.
        missingId: {
            id = AppResources.Id.anim_guide;
            LottieAnimationView animGuide = ViewBindings.findChildViewById(rootView, id);
            if (animGuide == null) {
                break missingId;
            }

            id = AppResources.Id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = AppResources.Id.tv_ok;
            MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = AppResources.Id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TattooPreviewDialogBinding((ConstraintLayout) rootView, animGuide, iv,
                    tvOk, tvTips, tvTitle);
        }
        // The message names the resource, not the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
