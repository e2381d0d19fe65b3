/*
 * Binds the ai_draw_feedback_dialog layout: a ConstraintLayout root holding an EditText, a close
 * ImageView, a RecyclerView and a submit MaterialTextView. inflate builds the view tree and passes
 * its root to bind. bind finds the four children in a fixed order and stops at the first one that
 * is missing. Callers get either a binding with all five fields set or a NullPointerException
 * naming the missing ID.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaFeedbackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final MaterialTextView submitText;

  public WelnoTiaFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edFeedback, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvFeedbackList, @NonNull MaterialTextView tvSubmit) {
    this.rootView = rootView;
    this.feedbackInput = edFeedback;
    this.closeIcon = ivClose;
    this.feedbackList = rvFeedbackList;
    this.submitText = tvSubmit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here; attaching happens below.
    View root = inflater.inflate(res.R.layout.ai_draw_feedback_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaFeedbackDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.ed_feedback;
      // Lookups run in field order, and id is overwritten before each one, so after a break it
      // holds exactly the ID that failed.
      EditText edFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = res.R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = res.R.id.rv_feedback_list;
      RecyclerView rvFeedbackList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = res.R.id.tv_submit;
      MaterialTextView tvSubmit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new WelnoTiaFeedbackDialogBinding((ConstraintLayout) rootView, edFeedback, ivClose,
          rvFeedbackList, tvSubmit);
    }
    // For example, if ed_feedback and iv_close are found but rv_feedback_list is not, id still
    // holds rv_feedback_list and the message names that resource; tv_submit is never looked up.
    // getResourceName gives the package:type/entry form of the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
