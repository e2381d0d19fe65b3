/*
 * Binds the default_page_searching layout, exposing its root ConstraintLayout, the lavSearch
 * Lottie animation view and a message text view. Inflation and binding follow one path: inflate
 * builds the tree, optionally adds it to a parent, then calls bind. bind fetches both children by
 * ID and fails fast with the ID of the first one missing.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class DefaultPageSearchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lavSearch;

  @NonNull
  public final MaterialTextView tvMessage;

  public DefaultPageSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavSearch, @NonNull MaterialTextView tvMessage) {
    this.root = rootView;
    this.lavSearch = lavSearch;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.default_page_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageSearchingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.lavSearch;
      // A view under lavSearch that is not a LottieAnimationView throws ClassCastException on this
      // assignment, before the null check runs.
      LottieAnimationView lavSearch = ViewBindings.findChildViewById(rootView, id);
      if (lavSearch == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast needs bind's argument to be a ConstraintLayout; the same check applies
      // whether the view came from inflate or from the caller.
      return new DefaultPageSearchingBinding((ConstraintLayout) rootView, lavSearch, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
