package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Holds the views of ai_draw_ratio_item. ratioLayout and rootView are the same object, not two
 * separate views.
 */
public final class WelnoTiaRatioItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout ratioLayout;

  @N_2
  public final ImageView ratioIcon;

  @N_2
  public final MaterialTextView ratioText;

  public WelnoTiaRatioItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clRatio, @N_2 ImageView ivRatio,
      @N_2 MaterialTextView tvRatio) {
    this.rootView = rootView;
    this.ratioLayout = clRatio;
    this.ratioIcon = ivRatio;
    this.ratioText = tvRatio;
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
  public static WelnoTiaRatioItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaRatioItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred, so bind gets the inflated
    // root.
    View root = inflater.inflate(res.R.layout.ai_draw_ratio_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaRatioItemBinding bind(@N_2 View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Unlike the other bindings, this one casts the root before any lookup. A non-ConstraintLayout
    // root throws ClassCastException even when both children exist.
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

      // The root is passed twice, so any change made through ratioLayout also applies to rootView.
      return new WelnoTiaRatioItemBinding((ConstraintLayout) rootView, clRatio, ivRatio, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
