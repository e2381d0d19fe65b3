/*
 * Binds the material_preview_serial_item layout: a ConstraintLayout root holding the ImageView
 * epBackground and the MaterialTextView epTitle. inflate builds the tree and passes its root to
 * bind, which finds both children and returns a binding, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialPreviewSerialItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView epBackground;

  @NonNull
  public final MaterialTextView epTitle;

  public MaterialPreviewSerialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView epBackground, @NonNull MaterialTextView epTitle) {
    this.rootView = rootView;
    this.epBackground = epBackground;
    this.epTitle = epTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialPreviewSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialPreviewSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root rather than parent; addView below
    // does the attach and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.material_preview_serial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialPreviewSerialItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.epBackground;
      ImageView epBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (epBackground == null) {
        break missingId;
      }

      // Tried only after epBackground was found, so when both are missing only epBackground's id
      // is reported.
      id = AppResources.id.epTitle;
      MaterialTextView epTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (epTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children exist.
      return new MaterialPreviewSerialItemBinding((ConstraintLayout) rootView, epBackground,
          epTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
