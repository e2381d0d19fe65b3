/*
 * Binds the four views of lw_crop_activity under a ConstraintLayout root. inflate creates the
 * layout, attaches it if asked and calls bind, which finds each required view and throws at the
 * first one missing, so every field of a holder it returns is non-null.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.imgpanel.view.widget.ImgPanelCropImageView;

import app.build.R;

/**
 * Holds the views of lw_crop_activity: the crop view, the ratio list and the cancel and confirm buttons.
 */
public final class LwCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImgPanelCropImageView ivCrop;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rvRatio;

  /**
   * Takes views that were already found and checks nothing itself; bind is the path that ensures
   * none is null.
   */
  public LwCropActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImgPanelCropImageView ivCrop,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull RecyclerView rvRatio) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.rvRatio = rvRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.lw_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the missing view. Lookups go in the
    // order iv_crop, iv_cancel, iv_confirm, rv_ratio and stop at the first absent one.
    missingId: {
      id = R.id.iv_crop;
      ImgPanelCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }
      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }
      return new LwCropActivityBinding((ConstraintLayout) rootView, ivCrop, ivCancel, ivConfirm, rvRatio);
    }
    // Reached only through a break. For example, if iv_cancel is absent, the message is this text
    // followed by iv_cancel's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
