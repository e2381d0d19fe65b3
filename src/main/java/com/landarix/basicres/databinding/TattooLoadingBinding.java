/*
 * Wraps the tattoo_loading layout, whose only exposed view is its FrameLayout root, so no children
 * are looked up.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TattooLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned detached; the attachToParent branch needs a non-null parent.
    View root = inflater.inflate(R.layout.tattoo_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooLoadingBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child IDs to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new TattooLoadingBinding((FrameLayout) rootView);
  }
}
