package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of this dialog layout. Both "buttons" are MaterialTextViews, not
 * MaterialButtons.
 */
public final class TattooExclusiveIconDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialTextView btnChangeNow;

  @N_2
  public final MaterialTextView btnNotNow;

  @N_2
  public final ImageView ivTopBg;

  @N_2
  public final MaterialTextView tvTitle;

  public TattooExclusiveIconDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialTextView btnChangeNow, @N_2 MaterialTextView btnNotNow,
      @N_2 ImageView ivTopBg, @N_2 MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeNow = btnChangeNow;
    this.btnNotNow = btnNotNow;
    this.ivTopBg = ivTopBg;
    this.tvTitle = tvTitle;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static TattooExclusiveIconDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TattooExclusiveIconDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself for bind. A given parent only supplies layout
    // params.
    View root = inflater.inflate(AppResources.layout.tattooExclusiveIconDialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TattooExclusiveIconDialogBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.btnChangeNow;
      // The layout must use a MaterialTextView or a subclass for this id, or the cast throws
      // ClassCastException.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TattooExclusiveIconDialogBinding((ConstraintLayout) rootView, btnChangeNow,
          btnNotNow, ivTopBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
