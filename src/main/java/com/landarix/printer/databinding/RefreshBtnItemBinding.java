/*
 * Binds the layout AppResources.layout.refreshBtnItem, a ConstraintLayout root holding a button, a
 * Lottie animation view and a text view. bind resolves btnRefresh, lavRefreshing and tvRefresh in
 * that order, stops at the first one missing and reports its resource name in a
 * NullPointerException. Nothing here starts, stops or hides the animation, so its state is
 * whatever the layout declares until the caller changes it.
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
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class RefreshBtnItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  /**
   * bind requires the view with this id to be a LottieAnimationView or a subclass of it; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavRefreshing;

  @NonNull
  public final MaterialTextView tvRefresh;

  public RefreshBtnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull LottieAnimationView lavRefreshing,
      @NonNull MaterialTextView tvRefresh) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lavRefreshing = lavRefreshing;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RefreshBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflated root, not the parent, is handed to bind;
    // attaching is done explicitly below when requested.
    View root = inflater.inflate(AppResources.layout.refreshBtnItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshBtnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // Reached only when btnRefresh exists. If the animation view is missing, id stays on
      // lavRefreshing, so the message names it and not tvRefresh.
      id = AppResources.id.lavRefreshing;
      LottieAnimationView lavRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (lavRefreshing == null) {
        break missingId;
      }

      id = AppResources.id.tvRefresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a layout with another root class
      // fails here with ClassCastException rather than with the missing-view message.
      return new RefreshBtnItemBinding((ConstraintLayout) rootView, btnRefresh, lavRefreshing,
          tvRefresh);
    }
    // Runs only after a break and converts the failing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
