/*
 * Binds the image page item layout, whose root is itself a PageGestureImageView; no children are
 * looked up. bind casts the root for each field, so rootView and image refer to the same view
 * object, and either can be used.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.basicres.view.widget.PageGestureImageView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImagePageViewingItemBinding implements ViewBinding {
  @NonNull
  public final PageGestureImageView rootView;

  @NonNull
  public final PageGestureImageView image;

  public ImagePageViewingItemBinding(@NonNull PageGestureImageView rootView,
      @NonNull PageGestureImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public PageGestureImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImagePageViewingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePageViewingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here only defers attaching. A non-null parent still supplies layout params to
    // the inflated root.
    View root = inflater.inflate(MessageResources.LayoutRes.image_page_viewing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePageViewingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's single view is its root, so image is just the root cast to
    // PageGestureImageView. A root of another type throws ClassCastException.
    PageGestureImageView image = (PageGestureImageView) rootView;

    return new ImagePageViewingItemBinding((PageGestureImageView) rootView, image);
  }
}
