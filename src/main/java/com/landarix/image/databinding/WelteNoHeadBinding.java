/*
 * Binds the tattoo_home_head layout, whose root is a MaterialTextView used directly as the bound
 * view. bind performs no id lookups: it checks the root for null and casts it. rootView and
 * tvExample therefore end up as the same view.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelteNoHeadBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvExample;

  public WelteNoHeadBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvExample) {
    this.rootView = rootView;
    this.tvExample = tvExample;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelteNoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelteNoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.tattoo_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelteNoHeadBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is the only case rejected
    // explicitly, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvExample is the root itself. A root of any other type throws ClassCastException here.
    MaterialTextView tvExample = (MaterialTextView) rootView;

    return new WelteNoHeadBinding((MaterialTextView) rootView, tvExample);
  }
}
