package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of the scan guide dialog layout, including a Barrier and a plain background
 * View.
 */
public final class ScanGuideDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final Barrier barrier;

  @N_2
  public final ImageView ivClose;

  @N_2
  public final ImageView ivLogo;

  @N_2
  public final MaterialTextView tvConfirm;

  @N_2
  public final MaterialTextView tvMessage;

  @N_2
  public final View vBg;

  public ScanGuideDialogBinding(@N_2 ConstraintLayout rootView, @N_2 Barrier barrier,
      @N_2 ImageView ivClose, @N_2 ImageView ivLogo, @N_2 MaterialTextView tvConfirm,
      @N_2 MaterialTextView tvMessage, @N_2 View vBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.vBg = vBg;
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
  public static ScanGuideDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScanGuideDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind needs. A given parent only
    // supplies layout params.
    View root = inflater.inflate(AppResources.layout.scanGuideDialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ScanGuideDialogBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The Barrier is required like every other view. Removing it from the layout makes bind
      // throw.
      id = AppResources.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = AppResources.id.tvConfirm;
      // A view with this id that is not a MaterialTextView throws ClassCastException here instead
      // of the missing-view error.
      MaterialTextView tvConfirm = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.vBg;
      // There is no cast, because vBg is kept as a plain View. Any view type with this id is
      // accepted.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ScanGuideDialogBinding((ConstraintLayout) rootView, barrier, ivClose, ivLogo,
          tvConfirm, tvMessage, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
