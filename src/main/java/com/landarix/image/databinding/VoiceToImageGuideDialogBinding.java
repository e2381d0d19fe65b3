/*
 * Binds the voice_to_image_guide_dialog layout, a FrameLayout root with an animation, a background
 * image and info, OK and title texts, into typed final fields. inflate builds the tree and passes
 * its root to bind. bind looks up the five children by id in order and constructs the binding only
 * if all of them are found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 语音转图片引导对话框布局
 * Voice to image guide dialog layout
 */
public final class VoiceToImageGuideDialogBinding implements ViewBinding {
    // 根布局
    // Root layout
    @NonNull
    public final FrameLayout rootView;

    // 动画视图
    // Animation view
    @NonNull
    public final LottieAnimationView animationView;

    // 背景图片
    // Background image
    @NonNull
    public final ImageView backgroundImage;

    // 信息文本
    // Info text
    @NonNull
    public final TextView infoText;

    // 确定按钮
    // OK button
    @NonNull
    public final MaterialTextView okText;

    // 标题文本
    // Title text
    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in the same order bind passes them: animation, background image, info, OK
     * and title; the constructor does no checking of its own.
     */
    public VoiceToImageGuideDialogBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView animView,
            @NonNull ImageView ivBg,
            @NonNull TextView tvInfo,
            @NonNull MaterialTextView tvOk,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.animationView = animView;
        this.backgroundImage = ivBg;
        this.infoText = tvInfo;
        this.okText = tvOk;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static VoiceToImageGuideDialogBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceToImageGuideDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned root is the layout's own FrameLayout because the inflater is told not to
        // attach; addView then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.voice_to_image_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceToImageGuideDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The animation view is found under the id view_lav, which differs from its field
            // name, so a change to the layout must keep this id.
            id = R.id.view_lav;
            LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.background_animation;
            // The id background_animation is resolved here as an ImageView and stored as
            // backgroundImage; any ImageView subclass with that id satisfies the lookup.
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.ok_text;
            MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only after the five lookups, so a root of another type
            // fails with ClassCastException rather than with the missing-id message.
            return new VoiceToImageGuideDialogBinding((FrameLayout) rootView, animView, ivBg,
                tvInfo, tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
