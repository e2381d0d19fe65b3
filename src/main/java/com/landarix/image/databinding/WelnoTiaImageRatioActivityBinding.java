package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

/**
 * Binding for ai_draw_image_ratio_activity: a ConstraintLayout root with a single
 * AppCompatImageView.
 */
public final class WelnoTiaImageRatioActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final AppCompatImageView imageView;

  public WelnoTiaImageRatioActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.imageView = ivImage;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WelnoTiaImageRatioActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaImageRatioActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind receives the inflated root.
    View root = inflater.inflate(res.R.layout.ai_draw_image_ratio_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaImageRatioActivityBinding bind(@N_2 View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.iv_image;
      // A plain ImageView with this ID fails here with ClassCastException, not with the
      // missing-view error.
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new WelnoTiaImageRatioActivityBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
