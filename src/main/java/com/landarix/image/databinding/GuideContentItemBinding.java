/*
 * Wraps the inflated guide_content_item layout, exposing its ConstraintLayout root, a
 * ConstraintLayout container and a feature image view. Both inflate overloads send the new view to
 * bind, which resolves the container and then the image by ID. It then builds the binding, or
 * throws naming the first view it could not find.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class GuideContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the cl_image_container ID rather than taken from the root, unlike the root-alias
   * fields that some layouts expose.
   */
  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ImageView ivFeatureImage;

  public GuideContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImageContainer, @NonNull ImageView ivFeatureImage) {
    this.rootView = rootView;
    this.clImageContainer = clImageContainer;
    this.ivFeatureImage = ivFeatureImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout params are taken from it but the view is not attached. The following
    // check attaches it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.guide_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both views are missing the error reports cl_image_container.
      id = R.id.cl_image_container;
      ConstraintLayout clImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_feature_image;
      ImageView ivFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureImage == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException.
      return new GuideContentItemBinding((ConstraintLayout) rootView, clImageContainer,
          ivFeatureImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
