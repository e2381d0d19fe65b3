/*
 * Wraps the tattoo preview dialog's layout in typed references to its animation, image and three
 * text views. inflate creates the view tree from the layout resource and hands its root to bind.
 * bind checks that each required child exists before it builds the binding, and throws with the
 * resource name of the first one it cannot find.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each field refers to a view inside the tree rooted at rootView and never changes after
 * construction.
 */
public final class TattooPreviewDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only holds the animation view; starting or stopping it is left to whoever uses the binding.
     */
    @NonNull
    public final LottieAnimationView animGuide;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final MaterialTextView tvOk;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    public TattooPreviewDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animGuide, @NonNull ImageView iv,
            @NonNull MaterialTextView tvOk, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.animGuide = animGuide;
        this.iv = iv;
        this.tvOk = tvOk;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root neither receives parent layout params nor gets
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attaching is done below, which lets bind
        // work on the layout's own root in both cases.
        View root = inflater.inflate(AppResources.Layout2.tattoo_preview_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooPreviewDialogBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Lookups run in the order anim_guide, iv, tv_ok, tv_tips, tv_title; the first one that
        // returns null ends the block, so only that id is reported.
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

            // Reached only when all five lookups succeeded; the root must be a ConstraintLayout
            // for the cast to pass.
            return new TattooPreviewDialogBinding((ConstraintLayout) rootView, animGuide, iv,
                    tvOk, tvTips, tvTitle);
        }
        // Converts the last id tried into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
