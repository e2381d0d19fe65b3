/*
 * Binds the layout AppResources.Layout2.ai_tattoo_feedback_dialog to its root ConstraintLayout, an
 * EditText, an ImageView, a RecyclerView and a MaterialTextView. Either inflate overload inflates
 * the tree and passes its root to bind. bind looks up the four children in a fixed order and
 * builds the binding only when all of them are present.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class AiTattooFeedbackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final MaterialTextView tvSubmit;

  public AiTattooFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edFeedback, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvFeedbackList, @NonNull MaterialTextView tvSubmit) {
    this.root = rootView;
    this.edFeedback = edFeedback;
    this.ivClose = ivClose;
    this.rvFeedbackList = rvFeedbackList;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiTattooFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTattooFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this call returns the root rather than the parent. If
    // attachToParent is true, the root is then added with addView, so parent must be non-null.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTattooFeedbackDialogBinding bind(@NonNull View rootView) {
    // The labeled block lets every failed lookup jump to one shared throw, with id still holding
    // the failing view's id. If only rvFeedbackList is absent, edFeedback and ivClose are found
    // first and the message names rvFeedbackList's resource.
    int id;
    missingId: {
      id = AppResources.Id.edFeedback;
      EditText edFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = AppResources.Id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.rvFeedbackList;
      RecyclerView rvFeedbackList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = AppResources.Id.tvSubmit;
      MaterialTextView tvSubmit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AiTattooFeedbackDialogBinding((ConstraintLayout) rootView, edFeedback, ivClose,
          rvFeedbackList, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
