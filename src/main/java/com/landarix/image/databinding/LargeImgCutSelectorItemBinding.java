/*
 * Binds a layout whose root is a FrameLayout and exposes no child views, only the root. Both
 * inflate methods end in bind, which casts the given view to FrameLayout and wraps it.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LargeImgCutSelectorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LargeImgCutSelectorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeImgCutSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeImgCutSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent. The root is
    // added explicitly below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.largeImgCutSelectorItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeImgCutSelectorItemBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null from a non-annotated caller fails here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed. The cast throws ClassCastException if the view is not a
    // FrameLayout.
    return new LargeImgCutSelectorItemBinding((FrameLayout) rootView);
  }
}
