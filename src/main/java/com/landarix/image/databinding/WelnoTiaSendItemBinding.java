/*
 * Binds a sent-message item: a ConstraintLayout root holding a send container, a failure icon and
 * two text views. inflate produces a root, detached or added to the parent, and hands it to bind.
 * bind checks four required views in order and either returns the holder or throws, naming the
 * first missing id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class WelnoTiaSendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final MaterialTextView tvAiSend;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Stores references only; the views are expected to be descendants of rootView, which bind
   * ensures.
   */
  public WelnoTiaSendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSend, @NonNull ImageView ivFail,
      @NonNull MaterialTextView tvAiSend, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.ivFail = ivFail;
    this.tvAiSend = tvAiSend;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.welnoTiaSendItem, parent, false);
    // With attachToParent true the parent must be non-null. The one-argument inflate passes null
    // and false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaSendItemBinding bind(@NonNull View rootView) {
    // The lookup order is clSend, ivFail, tvAiSend, tvTime. If both ivFail and tvTime are absent,
    // the error names ivFail, because the block exits at the first null.
    int id = AppResources.Id.clSend;
    missingId: {
      ConstraintLayout clSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = AppResources.Id.ivFail;
      ImageView ivFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = AppResources.Id.tvAiSend;
      MaterialTextView tvAiSend = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiSend == null) {
        break missingId;
      }

      id = AppResources.Id.tvTime;
      MaterialTextView tvTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new WelnoTiaSendItemBinding((ConstraintLayout) rootView, clSend, ivFail, tvAiSend, tvTime);
    }

    // id still holds the identifier of the lookup that returned null, because it only moves on
    // after a successful lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
