/*
 * Binds the long_image_preview_activity layout, which exposes no child views here, so the binding
 * only wraps its ConstraintLayout root.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class LongImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LongImagePreviewActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the parent only supplies layout params and the call returns
    // the layout's own root, while the addView call below decides attachment; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.long_image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImagePreviewActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this turns a null argument into an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LongImagePreviewActivityBinding((ConstraintLayout) rootView);
  }
}
