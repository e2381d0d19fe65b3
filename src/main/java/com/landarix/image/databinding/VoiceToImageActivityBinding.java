/*
 * Binds the voice_to_image_activity layout, a FrameLayout root with twenty views beneath it, into
 * one object of typed final fields. inflate creates the tree and calls bind, which resolves the
 * views by id in a fixed order. bind stops at the first missing view and throws with its resource
 * name, and builds the binding only when every lookup has succeeded. One child, state_layout, is
 * not stored as a plain view but is bound again through VoiceToImageStateBinding, so this binding
 * holds a second, nested binding object. getRoot exposes the root as a View and getRootView
 * exposes it as a FrameLayout.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.basicres.view.widget.AutoScrollTextView;
import com.landarix.image.sticker.view.widget.VoiceRecordButton;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 语音转图片 Activity 布局
 * Voice to image Activity layout
 */
public final class VoiceToImageActivityBinding implements ViewBinding {
    // 根布局
    // Root layout
    @NonNull
    public final FrameLayout rootView;

    // 自动滚动文本
    // Auto scroll text
    @NonNull
    public final AutoScrollTextView autoTextSwitcher;

    // 模糊目标视图
    // Blur target view
    @NonNull
    public final BlurTarget blurTarget;

    // 模糊视图
    // Blur view
    @NonNull
    public final BlurView blurView;

    // 模糊容器
    // Blur container
    @NonNull
    public final ConstraintLayout blurContainer;

    // 请求中组
    // Requesting group
    @NonNull
    public final Group requestingGroup;

    // 波形显示组
    // Waveform group
    @NonNull
    public final Group waveformGroup;

    // 返回按钮
    // Back button
    @NonNull
    public final AppCompatImageView backButton;

    // 背景动画
    // Background animation
    @NonNull
    public final LottieAnimationView backgroundAnimation;

    // 引导按钮
    // Guide button
    @NonNull
    public final AppCompatImageView guideButton;

    // 历史按钮
    // History button
    @NonNull
    public final AppCompatImageView historyButton;

    // 语音波形图片
    // Voice wave image
    @NonNull
    public final ImageView voiceWaveImage;

    // 状态布局
    // State layout
    @NonNull
    public final VoiceToImageStateBinding stateLayout;

    // 录音波形动画
    // Record waveform animation
    @NonNull
    public final LottieAnimationView recordWaveformAnimation;

    // 请求中动画
    // Requesting animation
    @NonNull
    public final LottieAnimationView requestingAnimation;

    // 免费次数文本
    // Free count text
    @NonNull
    public final AppCompatTextView freeCountText;

    // 帮助文本
    // Help text
    @NonNull
    public final AppCompatTextView helpText;

    // 魔法提示文本
    // Magic tips text
    @NonNull
    public final AppCompatTextView magicTipsText;

    // 提示文本
    // Tips text
    @NonNull
    public final TextView tipsText;

    // 背景视图
    // Background view
    @NonNull
    public final View backgroundView;

    // 语音录制按钮
    // Voice record button
    @NonNull
    public final VoiceRecordButton voiceRecordButton;

    /**
     * Takes twenty-one already-resolved views, one of them a nested binding, and stores each in
     * the matching field. Parameter names such as layoutState differ from field names such as
     * stateLayout, so when adding a view, keep the parameter order in step with the call in bind.
     */
    public VoiceToImageActivityBinding(@NonNull FrameLayout rootView,
            @NonNull AutoScrollTextView autoTextSwitcher,
            @NonNull BlurTarget blurTarget,
            @NonNull BlurView blurView,
            @NonNull ConstraintLayout clBlur,
            @NonNull Group groupRequesting,
            @NonNull Group groupWaveform,
            @NonNull AppCompatImageView ivBack,
            @NonNull LottieAnimationView ivBg,
            @NonNull AppCompatImageView ivGuide,
            @NonNull AppCompatImageView ivHistory,
            @NonNull ImageView ivVoiceWave,
            @NonNull VoiceToImageStateBinding layoutState,
            @NonNull LottieAnimationView lottieRecordWaveform,
            @NonNull LottieAnimationView lottieRequesting,
            @NonNull AppCompatTextView tvFreeCount,
            @NonNull AppCompatTextView tvHelp,
            @NonNull AppCompatTextView tvMagicTips,
            @NonNull TextView tvTips,
            @NonNull View viewBg,
            @NonNull VoiceRecordButton voiceRecordButton) {
        this.rootView = rootView;
        this.autoTextSwitcher = autoTextSwitcher;
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.blurContainer = clBlur;
        this.requestingGroup = groupRequesting;
        this.waveformGroup = groupWaveform;
        this.backButton = ivBack;
        this.backgroundAnimation = ivBg;
        this.guideButton = ivGuide;
        this.historyButton = ivHistory;
        this.voiceWaveImage = ivVoiceWave;
        // stateLayout is a whole binding rather than a view; the nested layout's root and children
        // are reached through that object.
        this.stateLayout = layoutState;
        this.recordWaveformAnimation = lottieRecordWaveform;
        this.requestingAnimation = lottieRequesting;
        this.freeCountText = tvFreeCount;
        this.helpText = tvHelp;
        this.magicTipsText = tvMagicTips;
        this.tipsText = tvTips;
        this.backgroundView = viewBg;
        this.voiceRecordButton = voiceRecordButton;
    }

    /**
     * Satisfies ViewBinding with the plain View type; getRootView below returns the same object
     * typed as FrameLayout.
     */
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
    public static VoiceToImageActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached, and the
        // caller decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceToImageActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the FrameLayout root comes back directly; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.voice_to_image_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceToImageActivityBinding bind(@NonNull View rootView) {
        // id is written before every lookup so that, after a break, it still holds the id that
        // failed; definite assignment holds because the first statement in the block sets it.
        int id;
        missingId: {
            // Lookups run in this fixed order, from auto_text_switcher to voice_record_button;
            // when several views are missing, only the first in this order is reported.
            id = R.id.auto_text_switcher;
            AutoScrollTextView autoTextSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoTextSwitcher == null) {
                break missingId;
            }

            id = R.id.blur_target;
            BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
            if (blurTarget == null) {
                break missingId;
            }

            // blurView and blurTarget are found independently, and this binding only stores them
            // both; it does not link the blur view to its target.
            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.blur_container;
            ConstraintLayout clBlur = ViewBindings.findChildViewById(rootView, id);
            if (clBlur == null) {
                break missingId;
            }

            // Group ids are looked up like any other view; a Group controls the visibility of the
            // views it references, which this binding does not change.
            id = R.id.requesting_group;
            Group groupRequesting = ViewBindings.findChildViewById(rootView, id);
            if (groupRequesting == null) {
                break missingId;
            }

            id = R.id.waveform_group;
            Group groupWaveform = ViewBindings.findChildViewById(rootView, id);
            if (groupWaveform == null) {
                break missingId;
            }

            id = R.id.back_button;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.background_animation;
            LottieAnimationView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.guide_button;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.history_button;
            AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.voice_wave_image;
            ImageView ivVoiceWave = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceWave == null) {
                break missingId;
            }

            id = R.id.state_layout;
            // Fetched as a plain View because only its presence is checked here; the views inside
            // it are resolved by the nested binding.
            View layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }
            // The nested layout is bound here, before record_waveform_animation and the later ids
            // are checked, so this work is already done even if a later lookup then breaks out and
            // the whole bind throws.
            VoiceToImageStateBinding binding_layoutState = VoiceToImageStateBinding.bind(layoutState);

            id = R.id.record_waveform_animation;
            LottieAnimationView lottieRecordWaveform = ViewBindings.findChildViewById(rootView, id);
            if (lottieRecordWaveform == null) {
                break missingId;
            }

            id = R.id.requesting_animation;
            LottieAnimationView lottieRequesting = ViewBindings.findChildViewById(rootView, id);
            if (lottieRequesting == null) {
                break missingId;
            }

            id = R.id.free_count_text;
            AppCompatTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeCount == null) {
                break missingId;
            }

            id = R.id.help_text;
            AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.magic_tips_text;
            AppCompatTextView tvMagicTips = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicTips == null) {
                break missingId;
            }

            id = R.id.tips_text;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // view_bg is accepted as any View type, so backgroundView does not require a
            // particular widget class.
            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.voice_record_button;
            // The record button is matched by id and cast through the generic return type, so a
            // view with this id but of another class fails with ClassCastException on this
            // assignment.
            VoiceRecordButton voiceRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecordButton == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed; the cast to FrameLayout is the one
            // check not made by id, and it fails with ClassCastException if the layout root is
            // another type.
            return new VoiceToImageActivityBinding((FrameLayout) rootView, autoTextSwitcher,
                blurTarget, blurView, clBlur, groupRequesting, groupWaveform, ivBack,
                ivBg, ivGuide, ivHistory, ivVoiceWave, binding_layoutState, lottieRecordWaveform,
                lottieRequesting, tvFreeCount, tvHelp, tvMagicTips, tvTips, viewBg,
                voiceRecordButton);
        }
        // getResourceName turns the failing int id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
