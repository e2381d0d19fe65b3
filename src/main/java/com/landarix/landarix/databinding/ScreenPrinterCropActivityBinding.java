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

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Holds the views of screen_printer_crop_activity. All five child views must exist, or bind
 * throws.
 */
public final class ScreenPrinterCropActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clBottom;

  @N_2
  public final ImageView ivClose;

  @N_2
  public final ImageView ivConfirm;

  @N_2
  public final GestureCropImageView ivCrop;

  @N_2
  public final MaterialTextView tvTitle;

  public ScreenPrinterCropActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clBottom, @N_2 ImageView ivClose, @N_2 ImageView ivConfirm,
      @N_2 GestureCropImageView ivCrop, @N_2 MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivCrop = ivCrop;
    this.tvTitle = tvTitle;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static ScreenPrinterCropActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScreenPrinterCropActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always the inflated view. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_printer_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ScreenPrinterCropActivityBinding bind(@N_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, with id still holding that ID for the
    // exception. If iv_close is missing, iv_confirm and the later views are never looked up.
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
      GestureCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScreenPrinterCropActivityBinding((ConstraintLayout) rootView, clBottom, ivClose,
          ivConfirm, ivCrop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
}
