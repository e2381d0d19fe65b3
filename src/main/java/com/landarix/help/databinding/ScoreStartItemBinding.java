/*
 * Wraps the score_start_item layout, whose root is itself an ImageView, so no child lookup is
 * needed and both fields refer to the same view.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScoreStartItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivStartItem;

  public ScoreStartItemBinding(@NonNull ImageView rootView, @NonNull ImageView ivStartItem) {
    this.rootView = rootView;
    this.ivStartItem = ivStartItem;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(contentLower.R.layout.score_start_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreStartItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivStartItem is rootView itself; a root of another type throws ClassCastException here.
    ImageView ivStartItem = (ImageView) rootView;

    return new ScoreStartItemBinding((ImageView) rootView, ivStartItem);
  }
}
