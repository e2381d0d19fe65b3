/*
 * Holds typed references to a GestureImageView preview, two text labels and a divider under a
 * ConstraintLayout root. The layout can be inflated here, or bind can be called on a root created
 * elsewhere, such as the view a ViewStub returns from inflate. That root must be a
 * ConstraintLayout that contains all four IDs. bind checks the children in the order image, first
 * label, second label, divider, and stops at the first missing one, which it reports by resource
 * name in a NullPointerException.
 */
package com.landarix.photograph.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.constants3.ThemeConstants;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultCameraPreviewViewStubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GestureImageView previewImage;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final View divider;

  public DefaultCameraPreviewViewStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView previewImage, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialTextView secondLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCameraPreviewViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCameraPreviewViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is false so that the returned root is this
    // layout, and addView below attaches it when asked.
    View root = inflater.inflate(ThemeConstants.Layouts.defaultCameraPreviewViewStub, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCameraPreviewViewStubBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = ThemeConstants.Ids.previewImage;
      GestureImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The labels are checked only after the preview image is found, so a layout missing the
      // image reports that ID first.
      id = ThemeConstants.Ids.firstLabel;
      MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.secondLabel;
      MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ThemeConstants.Ids.divider;
      // Typed as a plain View, so any view under this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DefaultCameraPreviewViewStubBinding((ConstraintLayout) rootView, previewImage,
          firstLabel, secondLabel, divider);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
