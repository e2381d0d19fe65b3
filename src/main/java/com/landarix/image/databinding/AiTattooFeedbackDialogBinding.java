package com.landarix.image.databinding;

import app.config4.AppResources;
import m.N_2;
import m.P_2;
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

/**
 * Binding for ai_tattoo_feedback_dialog: a feedback input, a close button, a list and a submit
 * text under a ConstraintLayout root.
 */
public final class AiTattooFeedbackDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final EditText edFeedback;

  @N_2
  public final ImageView ivClose;

  @N_2
  public final RecyclerView rvFeedbackList;

  @N_2
  public final MaterialTextView tvSubmit;

  public AiTattooFeedbackDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 EditText edFeedback, @N_2 ImageView ivClose,
      @N_2 RecyclerView rvFeedbackList, @N_2 MaterialTextView tvSubmit) {
    this.root = rootView;
    this.edFeedback = edFeedback;
    this.ivClose = ivClose;
    this.rvFeedbackList = rvFeedbackList;
    this.tvSubmit = tvSubmit;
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
  public static AiTattooFeedbackDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiTattooFeedbackDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent adds it afterward via addView, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiTattooFeedbackDialogBinding bind(@N_2 View rootView) {
    int id;
    // Lookups stop at the first null. Views after it are not checked, and id then names the one
    // that was absent.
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

      // rootView must be a ConstraintLayout; any other root class throws ClassCastException.
      return new AiTattooFeedbackDialogBinding((ConstraintLayout) rootView, edFeedback, ivClose,
          rvFeedbackList, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
