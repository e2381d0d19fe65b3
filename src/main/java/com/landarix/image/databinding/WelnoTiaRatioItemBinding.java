/*
 * Binds the ai_draw_ratio_item layout: a ConstraintLayout root, an ImageView and a
 * MaterialTextView. The ratio container is not looked up by ID; bind reuses the root view for it,
 * so ratioLayout and rootView refer to the same object. Only iv_ratio and tv_ratio are searched,
 * in that order, and a missing one raises a NullPointerException naming it.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaRatioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, so any change made through it changes the root view.
   */
  @NonNull
  public final ConstraintLayout ratioLayout;

  @NonNull
  public final ImageView ratioIcon;

  @NonNull
  public final MaterialTextView ratioText;

  public WelnoTiaRatioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRatio, @NonNull ImageView ivRatio,
      @NonNull MaterialTextView tvRatio) {
    this.rootView = rootView;
    this.ratioLayout = clRatio;
    this.ratioIcon = ivRatio;
    this.ratioText = tvRatio;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.ai_draw_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaRatioItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // The root cast inside the block runs before any lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException first, never with the missing-view message.
    missingId: {
      // The root layout itself is the ratio container.
      ConstraintLayout clRatio = (ConstraintLayout) rootView;

      id = res.R.id.iv_ratio;
      ImageView ivRatio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = res.R.id.tv_ratio;
      MaterialTextView tvRatio = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as clRatio.
      return new WelnoTiaRatioItemBinding((ConstraintLayout) rootView, clRatio, ivRatio, tvRatio);
    }
    // Only a missing iv_ratio or tv_ratio can lead here, since clRatio has no lookup that can
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
