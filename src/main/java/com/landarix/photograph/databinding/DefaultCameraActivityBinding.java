/*
 * Binds the camera screen layout: a CameraView, a preview container, four image buttons, an
 * overlay view and a ViewStub inside a ConstraintLayout root. The inflate overloads end in bind,
 * which resolves the eight children by ID one after another. bind builds the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first missing resource. The
 * viewStub field holds the placeholder itself, and the view the stub produces when inflated needs
 * a binding of its own.
 */
package com.landarix.photograph.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.constants3.ThemeConstants;

import com.google.android.cameraview.CameraView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultCameraActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView buttonOne;

  @NonNull
  public final ImageView buttonTwo;

  @NonNull
  public final ImageView buttonThree;

  @NonNull
  public final ImageView buttonFour;

  @NonNull
  public final View overlayView;

  /**
   * The placeholder, not its content. ViewStub.inflate replaces it in the hierarchy and returns
   * the new view.
   */
  @NonNull
  public final ViewStub viewStub;

  public DefaultCameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull FrameLayout previewContainer,
      @NonNull ImageView buttonOne, @NonNull ImageView buttonTwo,
      @NonNull ImageView buttonThree, @NonNull ImageView buttonFour, @NonNull View overlayView,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.previewContainer = previewContainer;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.overlayView = overlayView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that bind receives the ConstraintLayout root; attaching is done
    // by addView below when requested.
    View root = inflater.inflate(ThemeConstants.Layouts.defaultCameraActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCameraActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = ThemeConstants.Ids.editNoteUseFont;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.buttonOne;
      ImageView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.buttonTwo;
      ImageView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.buttonThree;
      ImageView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.buttonFour;
      ImageView buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.overlayView;
      // Looked up as a plain View, so any view type under this ID passes the check.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.viewStub;
      // The stub can be found only while it is still in the hierarchy. Once inflated, it is
      // removed, so calling bind on a layout whose stub was already inflated reports this ID as
      // missing.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DefaultCameraActivityBinding((ConstraintLayout) rootView, cameraView,
          previewContainer, buttonOne, buttonTwo, buttonThree, buttonFour, overlayView, viewStub);
    }
    // Builds the message from the last ID assigned above, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
