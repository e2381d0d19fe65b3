/*
 * Binds the layout AppResources.Layout2.ai_tattoo_feedback_item, a FrameLayout root holding one
 * ShapeTextView, and throws if that child is absent.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.shape.view.ShapeTextView;

public final class AiTattooFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeTextView tvFeedback;

  public AiTattooFeedbackItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView tvFeedback) {
    this.root = rootView;
    this.tvFeedback = tvFeedback;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiTattooFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTattooFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the FrameLayout root itself is returned and
    // bound. It is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTattooFeedbackItemBinding bind(@NonNull View rootView) {
    // With a single child, a plain if replaces the labeled block. A missing tvFeedback yields a
    // NullPointerException carrying the resource name of its id.
    int id = AppResources.Id.tvFeedback;
    ShapeTextView tvFeedback = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvFeedback == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AiTattooFeedbackItemBinding((FrameLayout) rootView, tvFeedback);
  }
}
