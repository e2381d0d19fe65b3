/*
 * Binds the print_sample_complete_activity layout to typed fields for its button, its Lottie
 * animation view and its toolbar. Callers inflate through inflate, which passes the root to bind,
 * or bind a root they already hold. bind checks the three children in order and throws a
 * NullPointerException that names the first id it cannot find.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class PrintSampleCompleteActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id editNoteBubble and cast to MaterialButton.
   */
  @NonNull
  public final MaterialButton toMainButton;

  /**
   * A LottieAnimationView from the Lottie library; this binding only holds the view and neither
   * loads nor starts an animation.
   */
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final ThemeToolbar toolbar;

  public PrintSampleCompleteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton toMainButton, @NonNull LottieAnimationView likeAnimation,
      @NonNull ThemeToolbar toolbar) {
    this.rootView = rootView;
    this.toMainButton = toMainButton;
    this.likeAnimation = likeAnimation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSampleCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until a caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSampleCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_sample_complete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSampleCompleteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editNoteBubble;
      MaterialButton toMainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (toMainButton == null) {
        break missingId;
      }

      id = R.id.lav_like;
      LottieAnimationView likeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      // Other bindings in this package use the same toolbar id, but each binding searches only its
      // own root, so the shared id cannot pick up a view from another layout.
      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrintSampleCompleteActivityBinding((ConstraintLayout) rootView, toMainButton,
          likeAnimation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
