/*
 * Binds the ai_draw_feedback_item layout, a FrameLayout root around a single MaterialTextView,
 * either by inflating it or from a root view that already exists. Both inflate overloads end in
 * bind, which is also the entry point when the view was inflated elsewhere. bind either returns a
 * binding with every field filled or throws.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView feedbackText;

  public WelnoTiaFeedbackItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView tvFeedback) {
    this.rootView = rootView;
    this.feedbackText = tvFeedback;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.ai_draw_feedback_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaFeedbackItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.tv_feedback;
      // The search covers views under rootView; a null result means the layout has no tv_feedback
      // and leads to the exception below.
      MaterialTextView feedbackText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new WelnoTiaFeedbackItemBinding((FrameLayout) rootView, feedbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
