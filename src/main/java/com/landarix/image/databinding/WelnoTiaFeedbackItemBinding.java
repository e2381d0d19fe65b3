package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Holds the views of ai_draw_feedback_item: a FrameLayout root with a tv_feedback
 * MaterialTextView.
 */
public final class WelnoTiaFeedbackItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final MaterialTextView feedbackText;

  public WelnoTiaFeedbackItemBinding(@N_2 FrameLayout rootView,
      @N_2 MaterialTextView tvFeedback) {
    this.rootView = rootView;
    this.feedbackText = tvFeedback;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WelnoTiaFeedbackItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaFeedbackItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned binding wraps the inflated root rather
    // than the parent.
    View root = inflater.inflate(res.R.layout.ai_draw_feedback_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaFeedbackItemBinding bind(@N_2 View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.tv_feedback;
      MaterialTextView feedbackText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      return new WelnoTiaFeedbackItemBinding((FrameLayout) rootView, feedbackText);
    }
    // Only the break reaches this line, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
