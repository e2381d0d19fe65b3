/*
 * Binds the line-draft editing layout, holding typed references to its ten child views and its
 * ConstraintLayout root. The views include a crop view, a preview view, a strength seek bar and
 * labels. Both inflate methods inflate the layout and pass the root to bind. bind resolves each
 * child by id in a fixed order and builds the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.imgpanel.view.widget.LineDraftStrengthSeekBar;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fields are final, are set once by the constructor, and are declared non-null.
 */
public final class LargeImgLineDraftActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpera;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final GestureCropImageView ivCrop;

  @NonNull
  public final GestureImageView ivPreview;

  @NonNull
  public final LineDraftStrengthSeekBar sbLineDraftStrength;

  @NonNull
  public final TextView tvCloseLineDraft;

  @NonNull
  public final MaterialTextView tvCrop;

  @NonNull
  public final TextView tvOpenLineDraft;

  @NonNull
  public final View vPanelBg;

  /**
   * The parameters ivCancel and ivConfirm are stored in the fields cancelImage and confirmImage.
   * Arguments are assigned by position and are not checked, so bind's call must keep this order.
   */
  public LargeImgLineDraftActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpera, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull GestureCropImageView ivCrop,
      @NonNull GestureImageView ivPreview, @NonNull LineDraftStrengthSeekBar sbLineDraftStrength,
      @NonNull TextView tvCloseLineDraft, @NonNull MaterialTextView tvCrop,
      @NonNull TextView tvOpenLineDraft, @NonNull View vPanelBg) {
    this.rootView = rootView;
    this.clOpera = clOpera;
    this.cancelImage = ivCancel;
    this.confirmImage = ivConfirm;
    this.ivCrop = ivCrop;
    this.ivPreview = ivPreview;
    this.sbLineDraftStrength = sbLineDraftStrength;
    this.tvCloseLineDraft = tvCloseLineDraft;
    this.tvCrop = tvCrop;
    this.tvOpenLineDraft = tvOpenLineDraft;
    this.vPanelBg = vPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeImgLineDraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeImgLineDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is done below by addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout.largeImgLineDraftActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeImgLineDraftActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks out with id left at the missing child's id. Because the lookups run
    // in field order, when several views are absent, only the first one in that order is reported.
    missingId: {
      id = AppResources.Id.operaLayout;
      ConstraintLayout clOpera = ViewBindings.findChildViewById(rootView, id);
      if (clOpera == null) {
        break missingId;
      }

      id = AppResources.Id.cancelIcon;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = AppResources.Id.confirmIcon;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = AppResources.Id.cropImage;
      GestureCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = AppResources.Id.previewImage;
      GestureImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = AppResources.Id.lineDraftStrengthBar;
      LineDraftStrengthSeekBar sbLineDraftStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbLineDraftStrength == null) {
        break missingId;
      }

      id = AppResources.Id.closeLineDraftLabel;
      TextView tvCloseLineDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLineDraft == null) {
        break missingId;
      }

      id = AppResources.Id.cropLabel;
      MaterialTextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = AppResources.Id.openLineDraftLabel;
      TextView tvOpenLineDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLineDraft == null) {
        break missingId;
      }

      id = AppResources.Id.panelBackground;
      View vPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (vPanelBg == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, only after every child lookup has succeeded.
      return new LargeImgLineDraftActivityBinding((ConstraintLayout) rootView, clOpera, cancelImage,
          confirmImage, ivCrop, ivPreview, sbLineDraftStrength, tvCloseLineDraft, tvCrop,
          tvOpenLineDraft, vPanelBg);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
