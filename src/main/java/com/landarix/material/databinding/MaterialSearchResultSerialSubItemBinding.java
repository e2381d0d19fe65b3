/*
 * Binds the material_search_result_serial_sub_item layout: a ConstraintLayout root with three
 * ImageViews. inflate builds the tree and passes its root to bind, which finds epBackground,
 * itemIcon and imageView2 in that order. bind then returns a binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialSearchResultSerialSubItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView epBackground;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Holds the view with the id panelReFresh, an id name that MaterialPreviewActivityBinding also
   * looks up; each bind searches only under its own root.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * All three child parameters are ImageView, so swapped arguments still compile; bind passes them
   * in lookup order.
   */
  public MaterialSearchResultSerialSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView epBackground, @NonNull ImageView itemIcon, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.epBackground = epBackground;
    this.itemIcon = itemIcon;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchResultSerialSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchResultSerialSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root, not parent; addView below needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.material_search_result_serial_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchResultSerialSubItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.epBackground;
      ImageView epBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (epBackground == null) {
        break missingId;
      }

      id = AppResources.id.itemIcon;
      ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // Tried only when epBackground and itemIcon were found, so if either of those is absent, the
      // message names that earlier id.
      id = AppResources.id.panelReFresh;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new MaterialSearchResultSerialSubItemBinding((ConstraintLayout) rootView, epBackground,
          itemIcon, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
