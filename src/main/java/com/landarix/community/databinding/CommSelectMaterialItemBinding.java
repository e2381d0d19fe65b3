/*
 * Gives typed access to one item of the comm_select_material_item layout: a ConstraintLayout root
 * holding the material image and the icon marking it as selected. inflate always goes through
 * bind, which finds both children or throws naming the first missing id.
 */
package com.landarix.community.databinding;

import community.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CommSelectMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectedIcon;

  public CommSelectMaterialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommSelectMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommSelectMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; when attachToParent is true the view is
    // added by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.comm_select_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommSelectMaterialItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when the block is left early it still holds the id
    // that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new CommSelectMaterialItemBinding((ConstraintLayout) rootView, image, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
