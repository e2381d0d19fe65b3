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

import m.N_2;
import m.P_2;

public final class ImageCropActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout cropContainer;

  @N_2
  public final CropImageView cropImageView;

  @N_2
  public final ImageView firstIconView;

  @N_2
  public final ImageView secondIconView;

  public ImageCropActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout cropContainer, @N_2 CropImageView cropImageView,
      @N_2 ImageView firstIconView, @N_2 ImageView secondIconView) {
    this.rootView = rootView;
    this.cropContainer = cropContainer;
    this.cropImageView = cropImageView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ImageCropActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ImageCropActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ImageCropActivityBinding bind(@N_2 View rootView) {
    int id;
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

      return new ImageCropActivityBinding((ConstraintLayout) rootView, cropContainer, cropImageView,
          firstIconView, secondIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
