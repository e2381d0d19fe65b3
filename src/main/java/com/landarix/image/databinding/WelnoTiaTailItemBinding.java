/*
 * Binds the list's tail item: a loading container with a Lottie animation, plus two text views for
 * a quantity and a regenerate action. inflate creates the layout without letting the inflater
 * attach it, adds it to the parent if asked, and passes the root to bind. bind finds four required
 * descendants in sequence and throws on the first missing one. A holder is therefore only returned
 * when every field was found.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class WelnoTiaTailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; the binding only holds it and starts no
   * animation.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final MaterialTextView tvQuantity;

  @NonNull
  public final MaterialTextView tvRegenerate;

  public WelnoTiaTailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ConstraintLayout clLoading,
      @NonNull MaterialTextView tvQuantity, @NonNull MaterialTextView tvRegenerate) {
    this.rootView = rootView;
    this.animView = animView;
    this.clLoading = clLoading;
    this.tvQuantity = tvQuantity;
    this.tvRegenerate = tvRegenerate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaTailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaTailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.welnoTiaTailItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaTailItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. On a miss, for example tvQuantity after animView and clLoading
    // were found, it stays at AppResources.Id.tvQuantity for the message.
    int id = AppResources.Id.animView;
    missingId: {
      LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = AppResources.Id.clLoading;
      ConstraintLayout clLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = AppResources.Id.tvQuantity;
      MaterialTextView tvQuantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = AppResources.Id.tvRegenerate;
      MaterialTextView tvRegenerate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new WelnoTiaTailItemBinding((ConstraintLayout) rootView, animView, clLoading, tvQuantity,
          tvRegenerate);
    }

    // NullPointerException is thrown whichever view is missing; getResourceName turns the numeric
    // id into its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
