/*
 * Gives typed access to the views of the voice_to_image_small_activity layout: a FrameLayout root
 * and twenty child views. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up each child id in a fixed order and hands the results to the
 * constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so a binding object exists only when every view was found. Every
 * field is final, so a binding keeps pointing at the same views for its whole life.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import com.landarix.image.sticker.view.widget.VoiceToImageStateView;

import app.config4.AppResources;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while callers of this
 * class use the public fields directly.
 */
public final class VoiceToImageSmallActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to FrameLayout, so a root of any
   * other class fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoScrollTextView autoTextSwitcher;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clBlur;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references in the layout, so
   * groupRequesting and groupWaveform each show or hide a set of views with one call.
   */
  @NonNull
  public final Group groupRequesting;

  @NonNull
  public final Group groupWaveform;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as LottieAnimationView even though the name starts with iv, so its animation API is
   * available here.
   */
  @NonNull
  public final LottieAnimationView ivBg;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ImageView ivVoiceWave;

  @NonNull
  public final VoiceToImageStateView layoutState;

  @NonNull
  public final LottieAnimationView lottieRecordWaveform;

  @NonNull
  public final LottieAnimationView lottieRequesting;

  @NonNull
  public final AppCompatTextView tvFreeCount;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvMagicTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewBg;

  @NonNull
  public final VoiceRecordButton voiceRecordButton;

  /**
   * Stores each argument as given, with no checks; bind is the path that ensures none is null and
   * that all come from the same root's subtree.
   */
  public VoiceToImageSmallActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AutoScrollTextView autoTextSwitcher, @NonNull BlurTarget blurTarget,
      @NonNull BlurView blurView, @NonNull ConstraintLayout clBlur,
      @NonNull Group groupRequesting, @NonNull Group groupWaveform,
      @NonNull AppCompatImageView ivBack, @NonNull LottieAnimationView ivBg,
      @NonNull AppCompatImageView ivGuide, @NonNull AppCompatImageView ivHistory,
      @NonNull ImageView ivVoiceWave, @NonNull VoiceToImageStateView layoutState,
      @NonNull LottieAnimationView lottieRecordWaveform,
      @NonNull LottieAnimationView lottieRequesting, @NonNull AppCompatTextView tvFreeCount,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvMagicTips,
      @NonNull TextView tvTips, @NonNull View viewBg,
      @NonNull VoiceRecordButton voiceRecordButton) {
    this.rootView = rootView;
    this.autoTextSwitcher = autoTextSwitcher;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.clBlur = clBlur;
    this.groupRequesting = groupRequesting;
    this.groupWaveform = groupWaveform;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivGuide = ivGuide;
    this.ivHistory = ivHistory;
    this.ivVoiceWave = ivVoiceWave;
    this.layoutState = layoutState;
    this.lottieRecordWaveform = lottieRecordWaveform;
    this.lottieRequesting = lottieRequesting;
    this.tvFreeCount = tvFreeCount;
    this.tvHelp = tvHelp;
    this.tvMagicTips = tvMagicTips;
    this.tvTips = tvTips;
    this.viewBg = viewBg;
    this.voiceRecordButton = voiceRecordButton;
  }

  /**
   * Returns FrameLayout in place of the View that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToImageSmallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams and
    // the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToImageSmallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so parent only supplies LayoutParams for the root. With
    // true, inflate would return the parent itself, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(AppResources.Layout.voice_to_image_small_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a FrameLayout and every id looked up
   * below exists beneath it.
   */
  @NonNull
  public static VoiceToImageSmallActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the failing id. Only the first missing view in lookup order is
    // reported.
    missingId: {
      id = AppResources.Id.auto_text_switcher;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its generic result is cast to the declared variable type, so a view of another class with
      // this id throws ClassCastException, not null.
      AutoScrollTextView autoTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (autoTextSwitcher == null) {
        break missingId;
      }

      id = AppResources.Id.blur_target;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = AppResources.Id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = AppResources.Id.cl_blur;
      ConstraintLayout clBlur = ViewBindings.findChildViewById(rootView, id);
      if (clBlur == null) {
        break missingId;
      }

      id = AppResources.Id.group_requesting;
      Group groupRequesting = ViewBindings.findChildViewById(rootView, id);
      if (groupRequesting == null) {
        break missingId;
      }

      id = AppResources.Id.group_waveform;
      Group groupWaveform = ViewBindings.findChildViewById(rootView, id);
      if (groupWaveform == null) {
        break missingId;
      }

      id = AppResources.Id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.Id.iv_bg;
      // Unlike the other iv lookups, this one expects a LottieAnimationView, so the layout entry
      // for iv_bg must be that class.
      LottieAnimationView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.Id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = AppResources.Id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = AppResources.Id.iv_voice_wave;
      ImageView ivVoiceWave = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceWave == null) {
        break missingId;
      }

      id = AppResources.Id.layout_state;
      VoiceToImageStateView layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = AppResources.Id.lottie_record_waveform;
      LottieAnimationView lottieRecordWaveform = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecordWaveform == null) {
        break missingId;
      }

      id = AppResources.Id.lottie_requesting;
      LottieAnimationView lottieRequesting = ViewBindings.findChildViewById(rootView, id);
      if (lottieRequesting == null) {
        break missingId;
      }

      id = AppResources.Id.tv_free_count;
      AppCompatTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = AppResources.Id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = AppResources.Id.tv_magic_tips;
      AppCompatTextView tvMagicTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicTips == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = AppResources.Id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = AppResources.Id.voice_record_button;
      VoiceRecordButton voiceRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordButton == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. Arguments must follow the constructor's
      // parameter order: several share a type (three AppCompatImageView, two Group, three
      // LottieAnimationView), so a swap would still compile.
      return new VoiceToImageSmallActivityBinding((FrameLayout) rootView, autoTextSwitcher,
          blurTarget, blurView, clBlur, groupRequesting, groupWaveform, ivBack, ivBg, ivGuide,
          ivHistory, ivVoiceWave, layoutState, lottieRecordWaveform, lottieRequesting, tvFreeCount,
          tvHelp, tvMagicTips, tvTips, viewBg, voiceRecordButton);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, in keeping with the NonNull fields; a missing view_bg, for example,
    // produces a message ending in that entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
