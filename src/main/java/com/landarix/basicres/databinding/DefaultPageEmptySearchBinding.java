package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import m.N_2;
import m.P_2;

/**
 * 默认空搜索页面布局绑定类
 */
public final class DefaultPageEmptySearchBinding implements ViewBinding {

  @N_2
  public final ConstraintLayout root;

  public DefaultPageEmptySearchBinding(@N_2 ConstraintLayout rootView) {
    this.root = rootView;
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
  public static DefaultPageEmptySearchBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageEmptySearchBinding inflate(
      @N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_page_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageEmptySearchBinding bind(@N_2 View rootView) {
    // This layout has no required child views, so this is the only check. Any non-null view that
    // is a ConstraintLayout binds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new DefaultPageEmptySearchBinding((ConstraintLayout) rootView);
  }
}
