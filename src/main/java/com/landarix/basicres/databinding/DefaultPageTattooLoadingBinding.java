/*
 * Wraps the root of the tattoo-loading page layout, a FrameLayout with no bound children, as a
 * ViewBinding. The inflate overloads create the tree and delegate to bind, the one place the
 * binding is constructed.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultPageTattooLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DefaultPageTattooLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DefaultPageTattooLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageTattooLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MessageResources.LayoutRes.default_page_tattoo_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageTattooLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The null check above reports a null root by name, because @NonNull does not stop Java
    // callers from passing null. A root that is not a FrameLayout throws ClassCastException here.
    return new DefaultPageTattooLoadingBinding((FrameLayout) rootView);
  }
}
