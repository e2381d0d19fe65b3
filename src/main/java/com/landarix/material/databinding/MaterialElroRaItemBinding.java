/*
 * Wraps a layout whose only view is a PageGestureImageView at its root, so this binding does no
 * child lookups. Both inflate overloads build the view and pass it to bind, which casts the root
 * and stores it in both fields.
 */
package com.landarix.material.databinding;

import material2.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.basicres.view.widget.PageGestureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialElroRaItemBinding implements ViewBinding {
  @NonNull
  public final PageGestureImageView rootView;

  /**
   * Always the same object as rootView, because bind passes one reference for both.
   */
  @NonNull
  public final PageGestureImageView pageImageCopy;

  public MaterialElroRaItemBinding(@NonNull PageGestureImageView rootView,
      @NonNull PageGestureImageView pageImageCopy) {
    this.rootView = rootView;
    this.pageImageCopy = pageImageCopy;
  }

  @Override
  @NonNull
  public PageGestureImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialElroRaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialElroRaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the view when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialElroRaItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A non-null view that is not a PageGestureImageView fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound image view.
    PageGestureImageView pageImage = (PageGestureImageView) rootView;

    return new MaterialElroRaItemBinding(pageImage, pageImage);
  }
}
