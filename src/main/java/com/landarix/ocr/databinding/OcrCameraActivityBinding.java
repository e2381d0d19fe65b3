/*
 * Gives the ocr_camera_activity screen typed access to its camera preview, container, four image
 * buttons, shutter view and overlay ViewStub under a ConstraintLayout root. bind checks the
 * required children in a fixed order and throws a NullPointerException naming the first absent ID,
 * so callers never get a binding with a null field. inflate creates the hierarchy detached, adds
 * it to parent only when attachToParent is set, and then binds it.
 */
package com.landarix.ocr.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.cameraview.CameraView;

import app.ocr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OcrCameraActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final View shutterView;

  @NonNull
  public final ViewStub overlayStub;

  public OcrCameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull FrameLayout container,
      @NonNull ImageView flashButton, @NonNull ImageView switchButton,
      @NonNull ImageView captureButton, @NonNull ImageView galleryButton,
      @NonNull View shutterView, @NonNull ViewStub overlayStub) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.container = container;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.captureButton = captureButton;
    this.galleryButton = galleryButton;
    this.shutterView = shutterView;
    this.overlayStub = overlayStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OcrCameraActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID being searched; lookups run top to bottom, so if both container and
    // gallery_button are absent only container is reported.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // switchButton is found under R.id.icon, not an ID matching its own name, so a change to
      // that layout ID must be mirrored here.
      id = R.id.icon;
      ImageView switchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      ImageView galleryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // shutterView is read from R.id.overlay and kept as a plain View without a cast.
      id = R.id.overlay;
      View shutterView = ViewBindings.findChildViewById(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      // A ViewStub removes itself from the tree when inflated, so bind finds it only while the
      // stub has not yet been inflated.
      id = R.id.overlay_stub;
      ViewStub overlayStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (overlayStub == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new OcrCameraActivityBinding((ConstraintLayout) rootView, cameraView, container,
          flashButton, switchButton, captureButton, galleryButton, shutterView, overlayStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OcrCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ocr_camera_activity, parent, false);
    // parent must be non-null here; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
