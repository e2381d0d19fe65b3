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
 * Holds the views of search_single_material_item. The fields match NewMaterialItemBinding, but
 * imageOne comes from a different id.
 */
public final class SearchSingleMaterialItemBinding implements ViewBinding {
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

  public SearchSingleMaterialItemBinding(@NonNull ConstraintLayout rootView,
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
  public static SearchSingleMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSingleMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.search_single_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSingleMaterialItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      // imageTwo is resolved from the configureNetworkOther id. Renaming the field leaves
      // the lookup unchanged.
      id = AppResources.id.configureNetworkOther;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // imageOne uses the imageView id here, while NewMaterialItemBinding uses
      // materialImageView.
      id = AppResources.id.imageView;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = AppResources.id.lockImageView;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so it can never be reported as missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // rootView and contentLayout are the same object, and the cast throws if the root is not a
      // ConstraintLayout.
      return new SearchSingleMaterialItemBinding((ConstraintLayout) rootView, imageTwo,
          imageOne, imageThree, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
