/*
 * Binds a footer layout whose root is a FrameLayout and that exposes no child views. The inflate
 * methods inflate the layout and pass its root to bind, which checks for null and casts it.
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

public final class LayoutVoiceToImageFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutVoiceToImageFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToImageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToImageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the root is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(AppResources.Layout.layoutVoiceToImageFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToImageFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-FrameLayout root fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVoiceToImageFooterBinding((FrameLayout) rootView);
  }
}
