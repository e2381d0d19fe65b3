/*
 * Binds frame_style_item, whose root is itself a FrameStyleView, so bind needs no child lookup and
 * both fields point to that same view.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.note.view.widget.FrameStyleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameStyleItemBinding implements ViewBinding {
  @NonNull
  public final FrameStyleView rootView;

  @NonNull
  public final FrameStyleView vFrameStyle;

  public FrameStyleItemBinding(@NonNull FrameStyleView rootView,
      @NonNull FrameStyleView vFrameStyle) {
    this.rootView = rootView;
    this.vFrameStyle = vFrameStyle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameStyleView getRootView() {
    return rootView;
  }

  @NonNull
  public static FrameStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that parent layout params still apply; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(ResourceIds.Layout.frame_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameStyleItemBinding bind(@NonNull View rootView) {
    // Enforces the non-null contract explicitly, since no child lookup would otherwise touch
    // rootView before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is any other type of view.
    FrameStyleView vFrameStyle = (FrameStyleView) rootView;

    return new FrameStyleItemBinding((FrameStyleView) rootView, vFrameStyle);
  }
}
