package com.landarix.image.databinding;

import app.config4.AppResources;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for ai_tattoo_feedback_item, whose root is a FrameLayout around a single ShapeTextView.
 */
public final class AiTattooFeedbackItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout root;

  @N_2
  public final ShapeTextView tvFeedback;

  public AiTattooFeedbackItemBinding(@N_2 FrameLayout rootView,
      @N_2 ShapeTextView tvFeedback) {
    this.root = rootView;
    this.tvFeedback = tvFeedback;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public FrameLayout getRoot() {
    return root;
  }

  @N_2
  public static AiTattooFeedbackItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiTattooFeedbackItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiTattooFeedbackItemBinding bind(@N_2 View rootView) {
    // With only one required view, a plain if takes the place of the labelled block used in the
    // other bindings.
    int id = AppResources.Id.tvFeedback;
    ShapeTextView tvFeedback = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvFeedback == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, unlike the ConstraintLayout roots of the other bindings.
    return new AiTattooFeedbackItemBinding((FrameLayout) rootView, tvFeedback);
  }
}
