/*
 * Gives typed access to the tattoo-exclusive-icon dialog layout: btnChangeNow and btnNotNow, which
 * are text views, a top background image and a title under a ConstraintLayout root. inflate builds
 * the tree from the layout resource and passes its root to bind. bind looks up the four children
 * in order and throws, naming the first one that is missing. bind also wraps a tree inflated
 * elsewhere whose root is a ConstraintLayout.
 */
package com.landarix.printer.databinding;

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

import printer.sdk.AppResources;

public final class TattooExclusiveIconDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView, not a button class; bind casts to MaterialTextView, so the layout
   * element with this id must be that class or a subclass.
   */
  @NonNull
  public final MaterialTextView btnChangeNow;

  @NonNull
  public final MaterialTextView btnNotNow;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final MaterialTextView tvTitle;

  public TattooExclusiveIconDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnChangeNow, @NonNull MaterialTextView btnNotNow,
      @NonNull ImageView ivTopBg, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeNow = btnChangeNow;
    this.btnNotNow = btnNotNow;
    this.ivTopBg = ivTopBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooExclusiveIconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooExclusiveIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; when attachToParent is true the root is added by hand
    // below, so parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.tattooExclusiveIconDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooExclusiveIconDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two text views are searched first; if btnChangeNow is present but btnNotNow is not, id
      // still holds btnNotNow's id when the block is left, so the message names it.
      id = AppResources.id.btnChangeNow;
      MaterialTextView btnChangeNow = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNow == null) {
        break missingId;
      }

      id = AppResources.id.btnNotNow;
      MaterialTextView btnNotNow = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = AppResources.id.ivTopBg;
      ImageView ivTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class raises ClassCastException
      // here.
      return new TattooExclusiveIconDialogBinding((ConstraintLayout) rootView, btnChangeNow,
          btnNotNow, ivTopBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
