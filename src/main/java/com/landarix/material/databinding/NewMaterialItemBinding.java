package com.landarix.material.databinding;

import material2.AppResources;

import liveChat.ViewBinding;
import liveChat.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import es.NonNull;
import es.Nullable;

/**
 * Holds the views of new_material_item. referencedIds and rootView are the same object.
 */
public final class NewMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final ImageView mLockImage;

  @NonNull
  public final ConstraintLayout referencedIds;

  public NewMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadImageView, @NonNull ImageView mImageView,
      @NonNull ImageView mLockImage, @NonNull ConstraintLayout referencedIds) {
    this.rootView = rootView;
    this.downloadImageView = downloadImageView;
    this.mImageView = mImageView;
    this.mLockImage = mLockImage;
    this.referencedIds = referencedIds;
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
    View root = inflater.inflate(AppResources.layout.new_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMaterialItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      // downloadImageView is resolved from the configureNetworkOther id, so the field name does
      // not decide the lookup.
      id = AppResources.id.configureNetworkOther;
      ImageView downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      // mImageView uses the materialImageView id here, which differs from the imageView id used by
      // SearchSingleMaterialItemBinding.
      id = AppResources.id.materialImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = AppResources.id.lockImageView;
      ImageView mLockImage = ViewBindings.findChildViewById(rootView, id);
      if (mLockImage == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root itself, so it cannot be missing.
      ConstraintLayout referencedIds = (ConstraintLayout) rootView;

      // Both ConstraintLayout arguments are the root view, and the cast throws if the root is
      // another type.
      return new NewMaterialItemBinding((ConstraintLayout) rootView, downloadImageView, mImageView,
          mLockImage, referencedIds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
