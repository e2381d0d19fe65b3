/*
 * Wraps the default_page_empty_search layout in a binding that exposes only its ConstraintLayout
 * root. No child ids are looked up, so bind cannot fail because of a missing view.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 默认空搜索页面布局绑定类
 */
public final class DefaultPageEmptySearchBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  public DefaultPageEmptySearchBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageEmptySearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.default_page_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageEmptySearchBinding bind(@NonNull View rootView) {
    // With no children to resolve, the only thing checked is a null root, which is reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new DefaultPageEmptySearchBinding((ConstraintLayout) rootView);
  }
}
