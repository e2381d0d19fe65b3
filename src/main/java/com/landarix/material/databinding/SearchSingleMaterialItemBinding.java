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
 * Holds the views of search_single_material_item. The fields match NewMaterialItemBinding, but
 * mImageView comes from a different id.
 */
public final class SearchSingleMaterialItemBinding implements ViewBinding {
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

  public SearchSingleMaterialItemBinding(@NonNull ConstraintLayout rootView,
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
      // downloadImageView is resolved from the configureNetworkOther id. Renaming the field leaves
      // the lookup unchanged.
      id = AppResources.id.configureNetworkOther;
      ImageView downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      // mImageView uses the imageView id here, while NewMaterialItemBinding uses
      // materialImageView.
      id = AppResources.id.imageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = AppResources.id.lockImageView;
      ImageView mLockImage = ViewBindings.findChildViewById(rootView, id);
      if (mLockImage == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so it can never be reported as missing.
      ConstraintLayout referencedIds = (ConstraintLayout) rootView;

      // rootView and referencedIds are the same object, and the cast throws if the root is not a
      // ConstraintLayout.
      return new SearchSingleMaterialItemBinding((ConstraintLayout) rootView, downloadImageView,
          mImageView, mLockImage, referencedIds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
