package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import m.N_2;
import m.P_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the load-failed page, which requires only the refresh text view.
 */
public final class AiGuideDefaultPageLoadFailedBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialTextView tvRefresh;

  public AiGuideDefaultPageLoadFailedBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialTextView tvRefresh) {
    this.rootView = rootView;
    this.tvRefresh = tvRefresh;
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
  public static AiGuideDefaultPageLoadFailedBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiGuideDefaultPageLoadFailedBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the page root. Attaching with a null parent throws in
    // addView.
    View root = inflater.inflate(AppResources.Layout2.aiGuideDefaultPageLoadFailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiGuideDefaultPageLoadFailedBinding bind(@N_2 View rootView) {
    int id = AppResources.Id.tvRefresh;
    missingId: {
      MaterialTextView tvRefresh = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new AiGuideDefaultPageLoadFailedBinding((ConstraintLayout) rootView, tvRefresh);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
