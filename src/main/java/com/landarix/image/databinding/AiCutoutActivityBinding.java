/*
 * Holds typed references to the views of the ai_cutout_activity layout: panels, toolbar, buttons,
 * texts, a GestureImageView, a LottieAnimationView and a MosaicBgView. inflate builds the layout
 * detached, attaches it to the parent itself when attachToParent is true, then calls bind. bind
 * looks up all twenty required children by id in field order and passes them to the constructor,
 * or throws naming the first id it could not find. The root itself is kept as rootView and cast to
 * ConstraintLayout.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config4.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.image.ai.cutout.widget.MosaicBgView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiCutoutActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFunctionPanel;

  @NonNull
  public final ConstraintLayout clObject;

  @NonNull
  public final ConstraintLayout clPortraitAndPet;

  @NonNull
  public final ConstraintLayout clSwitchOrigin;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * The field is gestureImageView, while the matching constructor parameter is giv.
   */
  @NonNull
  public final GestureImageView gestureImageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * Despite its iv prefix, ivImage is typed as a LottieAnimationView, and bind fetches it as that
   * type.
   */
  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ImageView ivObject;

  @NonNull
  public final ImageView ivPortraitAndPey;

  @NonNull
  public final ImageView ivSwitchOrigin;

  @NonNull
  public final MaterialTextView tvObject;

  @NonNull
  public final MaterialTextView tvPortraitAndPey;

  @NonNull
  public final MaterialTextView tvTipsMessage;

  @NonNull
  public final MosaicBgView vBg;

  @NonNull
  public final View vObject;

  @NonNull
  public final View vPortraitAndPet;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, so a swap would still compile and bind the wrong view.
   */
  public AiCutoutActivityBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clFunctionPanel, @NonNull final ConstraintLayout clObject,
      @NonNull final ConstraintLayout clPortraitAndPet,
      @NonNull final ConstraintLayout clSwitchOrigin, @NonNull final ConstraintLayout clToolbar,
      @NonNull final ConstraintLayout clVip, @NonNull final GestureImageView giv,
      @NonNull final ImageView ivArrow, @NonNull final ImageView ivCancel,
      @NonNull final ImageView ivConfirm, @NonNull final LottieAnimationView ivImage,
      @NonNull final ImageView ivObject, @NonNull final ImageView ivPortraitAndPey,
      @NonNull final ImageView ivSwitchOrigin, @NonNull final MaterialTextView tvObject,
      @NonNull final MaterialTextView tvPortraitAndPey,
      @NonNull final MaterialTextView tvTipsMessage, @NonNull final MosaicBgView vBg,
      @NonNull final View vObject, @NonNull final View vPortraitAndPet) {
    this.rootView = rootView;
    this.clFunctionPanel = clFunctionPanel;
    this.clObject = clObject;
    this.clPortraitAndPet = clPortraitAndPet;
    this.clSwitchOrigin = clSwitchOrigin;
    this.clToolbar = clToolbar;
    this.clVip = clVip;
    this.gestureImageView = giv;
    this.ivArrow = ivArrow;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivImage = ivImage;
    this.ivObject = ivObject;
    this.ivPortraitAndPey = ivPortraitAndPey;
    this.ivSwitchOrigin = ivSwitchOrigin;
    this.tvObject = tvObject;
    this.tvPortraitAndPey = tvPortraitAndPey;
    this.tvTipsMessage = tvTipsMessage;
    this.vBg = vBg;
    this.vObject = vObject;
    this.vPortraitAndPet = vPortraitAndPet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiCutoutActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCutoutActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only in the next step. When
    // attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(R.layout.ai_cutout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCutoutActivityBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Each step stores the id before its lookup. A null result breaks out with that id, which is
    // then named in the error.
    missingId: {
      id = R.id.clFunctionPanel;
      final ConstraintLayout clFunctionPanel = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionPanel == null) {
        break missingId;
      }

      id = R.id.clObject;
      final ConstraintLayout clObject = ViewBindings.findChildViewById(rootView, id);
      if (clObject == null) {
        break missingId;
      }

      id = R.id.clPortraitAndPet;
      final ConstraintLayout clPortraitAndPet = ViewBindings.findChildViewById(rootView, id);
      if (clPortraitAndPet == null) {
        break missingId;
      }

      id = R.id.clSwitchOrigin;
      final ConstraintLayout clSwitchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchOrigin == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      final ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.clVip;
      final ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, so a view carrying the root's own
      // id would not match.
      id = R.id.gestureImageView;
      final GestureImageView gestureImageView = ViewBindings.findChildViewById(rootView, id);
      if (gestureImageView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      final ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      final ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      final ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivImage;
      final LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivObject;
      final ImageView ivObject = ViewBindings.findChildViewById(rootView, id);
      if (ivObject == null) {
        break missingId;
      }

      id = R.id.ivPortraitAndPey;
      final ImageView ivPortraitAndPey = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitAndPey == null) {
        break missingId;
      }

      id = R.id.ivSwitchOrigin;
      final ImageView ivSwitchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOrigin == null) {
        break missingId;
      }

      id = R.id.tvObject;
      final MaterialTextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tvPortraitAndPey;
      final MaterialTextView tvPortraitAndPey = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitAndPey == null) {
        break missingId;
      }

      id = R.id.tvTipsMessage;
      final MaterialTextView tvTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      // vBg is fetched as MosaicBgView. The lookup assigns to that type, so a view of another
      // class under this id would fail the cast.
      id = R.id.vBg;
      final MosaicBgView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vObject;
      final View vObject = ViewBindings.findChildViewById(rootView, id);
      if (vObject == null) {
        break missingId;
      }

      id = R.id.vPortraitAndPet;
      final View vPortraitAndPet = ViewBindings.findChildViewById(rootView, id);
      if (vPortraitAndPet == null) {
        break missingId;
      }

      // Reached only after all twenty lookups are non-null. The root cast assumes the layout's
      // root element is a ConstraintLayout.
      return new AiCutoutActivityBinding((ConstraintLayout) rootView, clFunctionPanel, clObject,
          clPortraitAndPet, clSwitchOrigin, clToolbar, clVip, gestureImageView, ivArrow, ivCancel,
          ivConfirm, ivImage, ivObject, ivPortraitAndPey, ivSwitchOrigin, tvObject,
          tvPortraitAndPey, tvTipsMessage, vBg, vObject, vPortraitAndPet);
    }
    // The failing numeric id is turned into its resource name so the exception says which view is
    // missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
