/*
 * Inflates or wraps the screen_printer_preview_activity layout and keeps typed references to its
 * ConstraintLayout root and six required children: a bottom container, back and next ImageViews, a
 * preview image with a device overlay image, and a MaterialTextView title. inflate hands the new
 * view tree to bind, which resolves the children one by one. The first child not found stops the
 * lookup and raises a NullPointerException carrying its resource name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class ScreenPrinterPreviewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewDeviceOverlay;

  @NonNull
  public final MaterialTextView tvTitle;

  public ScreenPrinterPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPreview, @NonNull ImageView ivPreviewDeviceOverlay,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPreview = ivPreview;
    this.ivPreviewDeviceOverlay = ivPreviewDeviceOverlay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ScreenPrinterPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPrinterPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so that addView below is the one place the root joins parent.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.screen_printer_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPrinterPreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and id is updated before each one. If both iv_next and tv_title
    // were missing, only iv_next would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_device_overlay;
      ImageView ivPreviewDeviceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewDeviceOverlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ScreenPrinterPreviewActivityBinding((ConstraintLayout) rootView, clBottom, ivBack,
          ivNext, ivPreview, ivPreviewDeviceOverlay, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
