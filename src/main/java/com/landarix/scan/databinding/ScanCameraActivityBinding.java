/*
 * Holds the views of the scan_camera_activity layout as final fields: a ConstraintLayout root, a
 * CameraView, four ImageViews and five plain Views. Both inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind looks up every required child by id and
 * either returns a filled instance or throws an exception naming the first id it could not find.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.cameraview.CameraView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanCameraActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView albumView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView flashView;

  @NonNull
  public final ImageView takePictureView;

  @NonNull
  public final View bottomBarView;

  @NonNull
  public final View line1View;

  @NonNull
  public final View line2View;

  @NonNull
  public final View line3View;

  @NonNull
  public final View line4View;

  /**
   * Stores each argument in the field at the same position, with no lookup and no null check, so
   * an instance built here skips every check that bind makes.
   */
  public ScanCameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cvCamera, @NonNull ImageView ivAlbum, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlash, @NonNull ImageView ivTakePicture, @NonNull View vBottomBar,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4) {
    this.root = rootView;
    this.cameraView = cvCamera;
    this.albumView = ivAlbum;
    this.closeView = ivClose;
    this.flashView = ivFlash;
    this.takePictureView = ivTakePicture;
    this.bottomBarView = vBottomBar;
    this.line1View = vLine1;
    this.line2View = vLine2;
    this.line3View = vLine3;
    this.line4View = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater has no container from which to give
    // the root layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent, when present, only supplies layout
    // parameters, and addView below does the attaching, so the view returned is the layout's own
    // root and not parent.
    View root = inflater.inflate(R.layout.scan_camera_activity, parent, false);
    // Needs a non-null parent: attachToParent true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCameraActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If iv_flash is absent, cv_camera,
      // iv_album and iv_close are found, id becomes R.id.iv_flash, the six lookups after it never
      // run, and the message names iv_flash.
      id = R.id.cv_camera;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView takePictureView = ViewBindings.findChildViewById(rootView, id);
      if (takePictureView == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View line4View = ViewBindings.findChildViewById(rootView, id);
      if (line4View == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new ScanCameraActivityBinding((ConstraintLayout) rootView, cameraView, albumView,
          closeView, flashView, takePictureView, bottomBarView, line1View, line2View, line3View,
          line4View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
