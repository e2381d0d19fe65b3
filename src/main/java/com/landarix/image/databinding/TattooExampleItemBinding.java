/*
 * Wraps a one-view item layout whose root is itself the square tattoo image, so both fields name
 * the same SquareImageView and bind searches for nothing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;

public final class TattooExampleItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  /**
   * The same object as rootView, because the item has no children to bind.
   */
  @NonNull
  public final SquareImageView tattooImage;

  public TattooExampleItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView tattooImage) {
    this.rootView = rootView;
    this.tattooImage = tattooImage;
  }

  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the image view itself rather than the parent, and bind needs that view
    // to cast.
    View root = inflater.inflate(AppResources.Layout2.tattooExample, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooExampleItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws if the layout's root is not a SquareImageView.
    SquareImageView tattooImage = (SquareImageView) rootView;

    return new TattooExampleItemBinding((SquareImageView) rootView, tattooImage);
  }
}
