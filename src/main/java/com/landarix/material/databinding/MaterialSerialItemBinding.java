/*
 * Binds the material_serial_item layout to a ConstraintLayout root and three ImageView fields. The
 * inflate overloads create the tree, and bind resolves the three images by id in the order
 * imageTwo, imageOne, imageThree. The first image not found ends the lookups and throws a
 * NullPointerException naming that id. The same three ids are used by the other item bindings in
 * this package.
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

public final class MaterialSerialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  public MaterialSerialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageThree) {
    this.rootView = rootView;
    this.imageTwo = imageTwo;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what reaches bind;
    // attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.material_serial_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSerialItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      // imageTwo is resolved from the configureNetworkOther id, so renaming the field does
      // not change which view it gets.
      id = AppResources.id.configureNetworkOther;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = AppResources.id.imageView;
      // imageOne comes from the imageView id.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // imageThree comes from the lockImageView id.
      id = AppResources.id.lockImageView;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // All three children exist at this point, so a wrong root type shows up as a
      // ClassCastException from this cast.
      return new MaterialSerialItemBinding((ConstraintLayout) rootView, imageTwo, imageOne,
          imageThree);
    }
    // id is the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
