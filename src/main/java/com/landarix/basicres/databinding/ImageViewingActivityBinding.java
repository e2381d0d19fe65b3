/*
 * Binds the image viewing activity layout, whose root is a GestureImageView that is also exposed
 * as image. The inflate overloads create the view and pass it to bind, which checks for null and
 * casts.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.basicres.view.widget.GestureImageView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageViewingActivityBinding implements ViewBinding {
  @NonNull
  public final GestureImageView rootView;

  @NonNull
  public final GestureImageView image;

  public ImageViewingActivityBinding(@NonNull GestureImageView rootView,
      @NonNull GestureImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public GestureImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImageViewingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, attachToParent must stay false, which this overload ensures.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MessageResources.LayoutRes.image_viewing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewingActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same GestureImageView, since the layout consists of that one
    // view. A root of a different type fails this cast with ClassCastException.
    GestureImageView image = (GestureImageView) rootView;

    return new ImageViewingActivityBinding((GestureImageView) rootView, image);
  }
}
