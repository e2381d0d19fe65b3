/*
 * Binds guide_edit_label_activity, whose ConstraintLayout root holds a PrintToolbar, an OK button,
 * a nested ConstraintLayout, an EditText, two ImageViews, a MaterialTextView and three plain View
 * borders. inflate builds the tree, bind resolves the ten children by ID in field order, and the
 * constructor stores them as final fields. Any absent ID stops bind with a NullPointerException
 * that names it.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class GuideEditLabelActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * A second ConstraintLayout, separate from rootView, found by its own ID under the root.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivLeftPoint;

  @NonNull
  public final ImageView ivRightPoint;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView tvHi;

  /**
   * The three border fields are typed plain View, so any widget type carrying these IDs is
   * accepted.
   */
  @NonNull
  public final View vLeftBorder;

  @NonNull
  public final View vRightBorder;

  @NonNull
  public final View vTopBorder;

  /**
   * The constructor checks nothing. vLeftBorder, vRightBorder and vTopBorder share the View type,
   * as do the two ImageViews, so the argument order in bind is the only thing keeping each field
   * on the right view.
   */
  public GuideEditLabelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clEdit, @NonNull EditText etContent,
      @NonNull ImageView ivLeftPoint, @NonNull ImageView ivRightPoint,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvHi, @NonNull View vLeftBorder,
      @NonNull View vRightBorder, @NonNull View vTopBorder) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clEdit = clEdit;
    this.etContent = etContent;
    this.ivLeftPoint = ivLeftPoint;
    this.ivRightPoint = ivRightPoint;
    this.toolbar = toolbar;
    this.tvHi = tvHi;
    this.vLeftBorder = vLeftBorder;
    this.vRightBorder = vRightBorder;
    this.vTopBorder = vTopBorder;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideEditLabelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideEditLabelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's own ConstraintLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.guide_edit_label_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideEditLabelActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      // Every lookup starts from rootView, not from clEdit, so views nested deeper are found the
      // same way as direct children.
      ConstraintLayout clEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_left_point;
      ImageView ivLeftPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPoint == null) {
        break missingId;
      }

      id = R.id.iv_right_point;
      ImageView ivRightPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightPoint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Throws ClassCastException if the view under toolbar is not a PrintToolbar.
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      MaterialTextView tvHi = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.v_left_border;
      // No cast is needed, so for the three borders only presence is checked.
      View vLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBorder == null) {
        break missingId;
      }

      id = R.id.v_right_border;
      View vRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightBorder == null) {
        break missingId;
      }

      // If only v_top_border is missing, all nine earlier lookups succeed and the exception names
      // v_top_border.
      id = R.id.v_top_border;
      View vTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vTopBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child has been found.
      return new GuideEditLabelActivityBinding((ConstraintLayout) rootView, btnOk, clEdit,
          etContent, ivLeftPoint, ivRightPoint, toolbar, tvHi, vLeftBorder, vRightBorder,
          vTopBorder);
    }
    // Reached only through a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
