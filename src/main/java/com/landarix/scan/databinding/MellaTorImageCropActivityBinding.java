/*
 * Gives typed access to the smart_scan_image_crop_activity layout: a CustomCropImageView, a bottom
 * ConstraintLayout, a ThemeToolbar and four MaterialTextViews under a ConstraintLayout root. The
 * inflate overloads create the view tree and delegate to bind, which looks up the seven children
 * one after another and stops at the first one that is absent. A constructed binding therefore
 * holds all seven views, and its fields stay fixed for its lifetime. Callers get the root through
 * getRoot.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.CustomCropImageView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import res.R;

public final class MellaTorImageCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomCropImageView civCrop;

  @NonNull
  public final ConstraintLayout clBottomToolbar;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvAll;

  @NonNull
  public final MaterialTextView tvAuto;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvRotate;

  public MellaTorImageCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCropImageView civCrop, @NonNull ConstraintLayout clBottomToolbar,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvAll,
      @NonNull MaterialTextView tvAuto, @NonNull MaterialTextView tvConfirm,
      @NonNull MaterialTextView tvRotate) {
    this.rootView = rootView;
    this.civCrop = civCrop;
    this.clBottomToolbar = clBottomToolbar;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvAuto = tvAuto;
    this.tvConfirm = tvConfirm;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaTorImageCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the view gains a parent only when the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaTorImageCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means bind always receives the layout's own root;
    // with attachToParent true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_scan_image_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaTorImageCropActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id, so the code after the block knows which view was not
    // found when a break happens.
    missingId: {
      // civCrop is read from the view with id freestylePrintingAdjust, so that id must be on a
      // CustomCropImageView in the layout or this assignment throws ClassCastException.
      id = R.id.freestylePrintingAdjust;
      CustomCropImageView civCrop = ViewBindings.findChildViewById(rootView, id);
      if (civCrop == null) {
        break missingId;
      }

      id = R.id.clBottomToolbar;
      ConstraintLayout clBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id must belong to a ThemeToolbar; a different toolbar class at that id fails
      // with ClassCastException here rather than a missing-view error.
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAll;
      MaterialTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      MaterialTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      MaterialTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      MaterialTextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups broke out; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new MellaTorImageCropActivityBinding((ConstraintLayout) rootView, civCrop,
          clBottomToolbar, toolbar, tvAll, tvAuto, tvConfirm, tvRotate);
    }
    // The resource name is resolved only on failure, so a successful bind does no resource name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
