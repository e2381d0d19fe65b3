/*
 * Binds the material_search_history_item layout: a ConstraintLayout root with the ImageView
 * iconDelete and the MaterialTextView itemTitle. inflate builds the tree and passes its root to
 * bind, which finds both children, iconDelete first, and returns a binding or throws a
 * NullPointerException naming the first missing id.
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

public final class MaterialSearchHistoryItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final MaterialTextView itemTitle;

  public MaterialSearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDelete, @NonNull MaterialTextView itemTitle) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static MaterialSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root, not parent; addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.material_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.iconDelete;
      ImageView iconDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      // Reached only once iconDelete was found; when both are missing, the message names
      // iconDelete.
      id = AppResources.id.itemTitle;
      MaterialTextView itemTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new MaterialSearchHistoryItemBinding((ConstraintLayout) rootView, iconDelete,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
