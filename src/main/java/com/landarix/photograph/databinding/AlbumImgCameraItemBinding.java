/*
 * Binds a layout whose root is its only view, a SquareImageView, so bind needs no ID lookups and
 * simply casts the root.
 */
package com.landarix.photograph.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.constants3.ThemeConstants;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumImgCameraItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  public AlbumImgCameraItemBinding(@NonNull SquareImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumImgCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumImgCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ThemeConstants.Layouts.albumImgCameraItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumImgCameraItemBinding bind(@NonNull View rootView) {
    // There is no child lookup to catch a bad root, and casting null succeeds in Java. Without
    // this check, a null argument would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SquareImageView.
    return new AlbumImgCameraItemBinding((SquareImageView) rootView);
  }
}
