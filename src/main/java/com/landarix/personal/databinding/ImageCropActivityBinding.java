/*
 * Binds the image-crop screen's layout to typed fields: a ConstraintLayout root holding a crop
 * container, a CropImageView and two icons. inflate always ends in bind, which finds each of the
 * four children by id in order. bind either returns a fully populated binding or throws naming the
 * first id it could not find.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cropContainer;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  /**
   * Only assigns fields; non-null values are guaranteed when the binding comes from bind.
   */
  public ImageCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cropContainer, @NonNull CropImageView cropImageView,
      @NonNull ImageView firstIconView, @NonNull ImageView secondIconView) {
    this.rootView = rootView;
    this.cropContainer = cropContainer;
    this.cropImageView = cropImageView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. It is added to parent afterwards only
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.image_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, skipping the return, so control falls through to
    // the exception with id still set to the failed lookup.
    missingId: {
      id = R.id.cropContainer;
      ConstraintLayout cropContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The icons use crop-prefixed ids while the fields do not. Renaming those ids in the layout
      // breaks bind at this lookup.
      id = R.id.cropFirstIconView;
      ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.cropSecondIconView;
      ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ImageCropActivityBinding((ConstraintLayout) rootView, cropContainer, cropImageView,
          firstIconView, secondIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
