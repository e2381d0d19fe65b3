package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the Lottie animation and message views of the default_page_searching layout, set once in
 * the constructor.
 */
public final class DefaultPageSearchingBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final LottieAnimationView lavSearch;

  @N_2
  public final MaterialTextView tvMessage;

  public DefaultPageSearchingBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView lavSearch, @N_2 MaterialTextView tvMessage) {
    this.root = rootView;
    this.lavSearch = lavSearch;
    this.tvMessage = tvMessage;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static DefaultPageSearchingBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageSearchingBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. Adding it below only when requested avoids a double add, and
    // a null parent with true throws there.
    View root = inflater.inflate(AppResources.layout.default_page_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageSearchingBinding bind(@N_2 View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // lavSearch is checked first. When both views are absent, the reported ID is lavSearch.
    missingId: {
      id = AppResources.id.lavSearch;
      LottieAnimationView lavSearch = ViewBindings.findChildViewById(rootView, id);
      if (lavSearch == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout fails here with ClassCastException.
      return new DefaultPageSearchingBinding((ConstraintLayout) rootView, lavSearch, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
