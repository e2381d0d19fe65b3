/*
 * Wraps the default_page_loading layout in a binding that exposes only its FrameLayout root. bind
 * checks no child ids, so it fails only on a null root or a root that is not a FrameLayout.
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

/**
 * 默认加载页面布局绑定类
 */
public final class DefaultPageLoadingBinding implements ViewBinding {

  @NonNull
  public final FrameLayout root;

  public DefaultPageLoadingBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.default_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageLoadingBinding bind(@NonNull View rootView) {
    // There are no children to resolve, so a null root is the sole case rejected, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new DefaultPageLoadingBinding((FrameLayout) rootView);
  }
}
