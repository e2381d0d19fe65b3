/*
 * Binds the iti_loading_dialog layout: a RelativeLayout root, a LottieAnimationView stored as
 * loadingAnimation and a text view stored as loadingText. inflate builds the tree and hands it to
 * bind. bind finds both views in order and either constructs the binding or throws with the name
 * of the first id it could not find.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ItiLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView loadingText;

  /**
   * Field names differ from the parameter names: animLoadingView becomes loadingAnimation and
   * tvLoading becomes loadingText. Nothing is null-checked here.
   */
  public ItiLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animLoadingView, @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.loadingAnimation = animLoadingView;
    this.loadingText = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItiLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItiLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root view itself, not the parent, depends on attach being false; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout.iti_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItiLoadingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id keeps the last id tried, so a break leaves it naming the view that was absent. The
    // animation is checked before the text, so it is the one reported if both are missing.
    missingId: {
      id = AppResources.Id.anim_loading_view;
      LottieAnimationView animLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (animLoadingView == null) {
        break missingId;
      }

      id = AppResources.Id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // This binding requires the layout's root to be a RelativeLayout, not a ConstraintLayout as
      // in the other dialogs.
      return new ItiLoadingDialogBinding((RelativeLayout) rootView, animLoadingView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
