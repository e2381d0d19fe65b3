/*
 * Holds the views of the scan_crop_activity layout. inflate builds the tree from the resource and
 * passes its root to bind. bind fetches a CropImageView, three ImageViews and a bottom bar View by
 * id in a fixed order, then stores them with the ConstraintLayout root as final fields, or it
 * throws for the first id not found.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final ImageView confirmView;

  @NonNull
  public final ImageView rotateView;

  @NonNull
  public final View bottomBarView;

  /**
   * Keeps the references exactly as given, with no lookup or null check.
   */
  public ScanCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView civCrop, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivRotate, @NonNull View vBottomBar) {
    this.root = rootView;
    this.cropView = civCrop;
    this.cancelView = ivCancel;
    this.confirmView = ivConfirm;
    this.rotateView = ivRotate;
    this.bottomBarView = vBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout parameters and the
    // layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.scan_crop_activity, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, and only a full pass reaches the
    // return. If iv_confirm is absent, civ_crop and iv_cancel are found, iv_rotate and
    // v_bottom_bar are never looked up, and the error names iv_confirm.
    missingId: {
      id = R.id.civ_crop;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ScanCropActivityBinding((ConstraintLayout) rootView, cropView, cancelView,
          confirmView, rotateView, bottomBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
