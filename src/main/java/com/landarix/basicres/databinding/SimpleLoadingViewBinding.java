/*
 * Binds the simple_loading_view layout, a ConstraintLayout holding a Lottie animation and a text
 * view. Either inflate overload builds the tree and passes it to bind, which resolves both
 * children by ID and throws if one is absent.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SimpleLoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView loadingText;

  public SimpleLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached so the layout's own root is returned; attaching happens only in
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // loading_animation is checked first, so if both views are missing the message names that ID.
    missingId: {
      id = R.id.loading_animation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SimpleLoadingViewBinding((ConstraintLayout) rootView, animationView, loadingText);
    }
    // id names the lookup that broke out and is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
