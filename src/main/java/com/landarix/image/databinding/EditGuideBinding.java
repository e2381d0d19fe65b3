/*
 * Wraps the inflated edit_guide layout, giving typed access to its ConstraintLayout root, a
 * constraint Barrier, a confirm button, an arrow image and two text views. The inflate overloads
 * create the view tree and hand it to bind, which resolves the five children by ID in a fixed
 * order. It constructs the binding only when all five are present. A missing child ends in a
 * NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class EditGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound like any other child, since a Barrier is a view in the hierarchy with its own ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  public EditGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView ivRightArrow,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnConfirm = btnConfirm;
    this.ivRightArrow = ivRightArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attachment is left to the check below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGuideBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw with id already set. For
    // example, if btn_confirm is absent, the barrier lookup succeeds, id becomes btn_confirm, and
    // the error names that resource.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so every @NonNull field is filled.
      return new EditGuideBinding((ConstraintLayout) rootView, barrier, btnConfirm, ivRightArrow,
          tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
