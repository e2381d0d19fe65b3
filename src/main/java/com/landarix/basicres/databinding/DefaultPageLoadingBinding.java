package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import res.R;

import m.N_2;
import m.P_2;

/**
 * 默认加载页面布局绑定类
 */
public final class DefaultPageLoadingBinding implements ViewBinding {

  @N_2
  public final FrameLayout root;

  public DefaultPageLoadingBinding(@N_2 FrameLayout rootView) {
    this.root = rootView;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public FrameLayout getRoot() {
    return root;
  }

  @N_2
  public static DefaultPageLoadingBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageLoadingBinding inflate(
      @N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.default_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageLoadingBinding bind(@N_2 View rootView) {
    // This layout has no required child views, so this is the only check. Any non-null FrameLayout
    // binds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new DefaultPageLoadingBinding((FrameLayout) rootView);
  }
}
