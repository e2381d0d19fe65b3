/*
 * Binds the tattoo_material_panel_item layout to a SquareImageView and an ImageView under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind resolves
 * the square image first and the second image after it. If either is missing, bind throws a
 * NullPointerException naming that id.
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

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialPanelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView squareImageView;

  /**
   * Filled from the lockImageView id; the field name does not decide which view it gets.
   */
  @NonNull
  public final ImageView deleteImageView;

  public TattooMaterialPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView squareImageView, @NonNull ImageView deleteImageView) {
    this.rootView = rootView;
    this.squareImageView = squareImageView;
    this.deleteImageView = deleteImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMaterialPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind casts, not the parent.
    View root = inflater.inflate(AppResources.layout.tattoo_material_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialPanelItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      id = AppResources.id.squareImageView;
      // The view under the squareImageView id must be a SquareImageView, or this assignment throws
      // ClassCastException.
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = AppResources.id.lockImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      // The root cast runs after both children are found, so a root of another type fails only
      // here.
      return new TattooMaterialPanelItemBinding((ConstraintLayout) rootView, squareImageView,
          deleteImageView);
    }
    // For example, a missing lockImageView leaves id at AppResources.id.lockImageView, which names
    // that resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
