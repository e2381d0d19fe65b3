/*
 * Inflates or wraps the screen_printer_crop_activity layout and keeps typed references to its root
 * and five children: a bottom ConstraintLayout, close and confirm ImageViews, a
 * GestureCropImageView and a MaterialTextView title. Callers get an instance from inflate or bind.
 * bind checks the children in field order and throws for the first one that is absent, so a
 * returned binding holds no null view. getRootView and getRoot return the same root, typed as
 * ConstraintLayout and as View.
 */
package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class ScreenPrinterCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final GestureCropImageView ivCrop;

  @NonNull
  public final MaterialTextView tvTitle;

  public ScreenPrinterCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivClose, @NonNull ImageView ivConfirm,
      @NonNull GestureCropImageView ivCrop, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivCrop = ivCrop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ScreenPrinterCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPrinterCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets one path serve both cases. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.screen_printer_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPrinterCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any null lookup breaks out with id left on the missing ID.
    // getResourceName below turns that ID into a resource name for the exception message.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      // findChildViewById searches the root's descendants, not the root itself. The view found
      // must match the declared GestureCropImageView type, or the assignment throws
      // ClassCastException.
      GestureCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ScreenPrinterCropActivityBinding((ConstraintLayout) rootView, clBottom, ivClose,
          ivConfirm, ivCrop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
