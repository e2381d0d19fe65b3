/*
 * Binds the new_material_more_item layout to a single ImageView under a ConstraintLayout root. The
 * inflate overloads create the tree and pass it to bind, which makes one id lookup. If that view
 * is absent, bind throws a NullPointerException naming the id.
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

public final class NewMaterialMoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the configureNetworkOther id, the same id the item bindings use for imageTwo.
   */
  @NonNull
  public final ImageView mImageView;

  public NewMaterialMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mImageView) {
    this.rootView = rootView;
    this.mImageView = mImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMaterialMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMaterialMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the branch below attaches it when asked.
    View root = inflater.inflate(AppResources.layout.new_material_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMaterialMoreItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      id = AppResources.id.configureNetworkOther;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a root of another type fails here with
      // ClassCastException.
      return new NewMaterialMoreItemBinding((ConstraintLayout) rootView, mImageView);
    }
    // id can only be configureNetworkOther here, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
