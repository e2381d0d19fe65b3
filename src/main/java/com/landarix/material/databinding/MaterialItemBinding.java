/*
 * Wraps a layout made of one SquareImageView at its root, so bind does no id lookups. inflate
 * creates the view and passes it to bind, which casts the root and stores that single object in
 * both fields.
 */
package com.landarix.material.databinding;

import material2.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  /**
   * Always the same object as rootView, because bind passes one reference for both.
   */
  @NonNull
  public final SquareImageView squareImage;

  public MaterialItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView squareImage) {
    this.rootView = rootView;
    this.squareImage = squareImage;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; addView attaches the view when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialItemBinding bind(@NonNull View rootView) {
    // Apart from this check, the only failure bind can raise is a ClassCastException at the cast
    // below when the root is not a SquareImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound image view.
    SquareImageView squareImage = (SquareImageView) rootView;

    return new MaterialItemBinding(squareImage, squareImage);
  }
}
