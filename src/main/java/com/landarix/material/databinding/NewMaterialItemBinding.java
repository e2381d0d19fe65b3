/*
 * Binds the new_material_item layout to three ImageView fields plus the root, which it exposes as
 * both rootView and contentLayout. The inflate overloads create the tree and then call bind. bind
 * resolves the images by id in the order imageTwo, imageOne, imageThree. The content field needs
 * no lookup because it is the root cast to ConstraintLayout. A missing image throws a
 * NullPointerException naming its id, before any cast of the root.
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

/**
 * Holds the views of new_material_item. contentLayout and rootView are the same object.
 */
public final class NewMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ConstraintLayout contentLayout;

  public NewMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageThree, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageTwo = imageTwo;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(AppResources.layout.new_material_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMaterialItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      // imageTwo is resolved from the configureNetworkOther id, so the field name does
      // not decide the lookup.
      id = AppResources.id.configureNetworkOther;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // imageOne uses the materialImageView id here, which differs from the imageView id used by
      // SearchSingleMaterialItemBinding.
      id = AppResources.id.materialImageView;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // imageThree comes from the lockImageView id, the same id used for imageThree in
      // MaterialSerialItemBinding.
      id = AppResources.id.lockImageView;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // This cast runs only after all three images are found; if the root is not a
      // ConstraintLayout, it throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new NewMaterialItemBinding((ConstraintLayout) rootView, imageTwo, imageOne,
          imageThree, contentLayout);
    }
    // id is the lookup that failed; for example, a missing lockImageView leaves id at
    // AppResources.id.lockImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
