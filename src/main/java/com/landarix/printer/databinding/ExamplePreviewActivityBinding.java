/*
 * Wraps the example_preview_activity layout, whose ConstraintLayout root holds a print button and
 * a GestureImageView preview. inflate produces the tree, and bind checks that both children exist
 * before the constructor keeps them as final fields.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.GestureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ExamplePreviewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final GestureImageView ivPreview;

  public ExamplePreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrint, @NonNull GestureImageView ivPreview) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.ivPreview = ivPreview;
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
  public static ExamplePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places getRoot() wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamplePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root here is the layout's own root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.example_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamplePreviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_print;
      // btn_print is checked before iv_preview, so when both are absent the exception names
      // btn_print.
      MaterialButton btnPrint = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // The cast throws ClassCastException if the view under iv_preview is not a GestureImageView.
      GestureImageView ivPreview = (GestureImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after both lookups have
      // succeeded.
      return new ExamplePreviewActivityBinding((ConstraintLayout) rootView, btnPrint, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
