/*
 * Binds the crop screen: a ConstraintLayout root with a CropImageView, cancel and confirm
 * ImageViews, a ThemeToolbar and a bottom-bar View. inflate loads the labelCropActivity layout and
 * hands it to bind. bind resolves the five children one by one and builds the holder only when
 * none is missing. The first absent child stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropImageView civ;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final View vBottomBar;

  public LabelCropActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView civ,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ThemeToolbar toolbar,
      @NonNull View vBottomBar) {
    this.rootView = rootView;
    this.civ = civ;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.toolbar = toolbar;
    this.vBottomBar = vBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params while letting the caller choose whether to attach.
    View root = inflater.inflate(AppResources.Layout.labelCropActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelCropActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The block exits either by a break, with id set to the failing lookup, or by the return at
    // its end.
    missingId: {
      // The civ field is found under AppResources.Id.stickyNotesPrintComplete, not an id named
      // after the field. A missing crop view is therefore reported under that resource name.
      id = AppResources.Id.stickyNotesPrintComplete;
      CropImageView civ = ViewBindings.findChildViewById(rootView, id);
      if (civ == null) {
        break missingId;
      }

      id = AppResources.Id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = AppResources.Id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.vBottomBar;
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      // Every child has been found by this point. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new LabelCropActivityBinding((ConstraintLayout) rootView, civ, ivCancel, ivConfirm,
          toolbar, vBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
