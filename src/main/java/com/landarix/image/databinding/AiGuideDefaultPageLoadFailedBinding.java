/*
 * Wraps the guide page's load-failed layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the one required refresh text view and returns a holder with both views.
 * Callers can either inflate a fresh layout or bind an existing root, and getRoot returns the same
 * ConstraintLayout that was passed in.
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

import com.google.android.material.textview.MaterialTextView;

public final class AiGuideDefaultPageLoadFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvRefresh;

  public AiGuideDefaultPageLoadFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvRefresh) {
    this.rootView = rootView;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGuideDefaultPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGuideDefaultPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is this layout's own root. Attaching is done separately below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout2.aiGuideDefaultPageLoadFailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGuideDefaultPageLoadFailedBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that the exception message below can name the view that is
    // missing.
    int id = AppResources.Id.tvRefresh;
    missingId: {
      MaterialTextView tvRefresh = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new AiGuideDefaultPageLoadFailedBinding((ConstraintLayout) rootView, tvRefresh);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
