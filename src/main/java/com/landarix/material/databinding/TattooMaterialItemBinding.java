/*
 * Binds the tattoo_material_item layout, whose root is itself a SquareImageView, so bind looks up
 * no children. bind casts the root once and stores it in both fields, rootView and rootImage,
 * which refer to the same object.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  @NonNull
  public final SquareImageView rootImage;

  public TattooMaterialItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView rootImage) {
    this.rootView = rootView;
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the SquareImageView root as the return value, which bind then casts.
    View root = inflater.inflate(AppResources.layout.tattoo_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialItemBinding bind(@NonNull View rootView) {
    // This check makes a null root throw NullPointerException with the message "rootView", before
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SquareImageView throws ClassCastException here.
    SquareImageView rootImage = (SquareImageView) rootView;

    return new TattooMaterialItemBinding((SquareImageView) rootView, rootImage);
  }
}
