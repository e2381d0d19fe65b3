package com.landarix.imgpanel.databinding;

import imagepanel.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.imgpanel.view.widget.ErasureImageView;

import androidx.viewbinding.ViewBindings;

import m.N_2;
import m.P_2;

/**
 * Holds every required view of activity_wide_rub_image. bind() throws instead of leaving any field
 * null.
 */
public final class ActivityWideRubImageBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout toolbarLayout;

  @N_2
  public final ConstraintLayout panelLayout;

  @N_2
  public final ConstraintLayout bottomLayout;

  @N_2
  public final ErasureImageView erasureImageView;

  @N_2
  public final FrameLayout canvasContainer;

  @N_2
  public final View overlayView;

  @N_2
  public final ImageView previewImage1;

  @N_2
  public final ImageView previewImage2;

  @N_2
  public final ImageView previewImage3;

  @N_2
  public final ImageView previewImage4;

  @N_2
  public final ImageView previewImage5;

  @N_2
  public final ImageView previewImage6;

  @N_2
  public final ImageView previewImage7;

  @N_2
  public final TextView titleText;

  @N_2
  public final View topDivider;

  @N_2
  public final View bottomDivider;

  public ActivityWideRubImageBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout toolbarLayout, @N_2 ConstraintLayout panelLayout,
      @N_2 ConstraintLayout bottomLayout, @N_2 ErasureImageView erasureImageView,
      @N_2 FrameLayout canvasContainer, @N_2 View overlayView,
      @N_2 ImageView previewImage1, @N_2 ImageView previewImage2,
      @N_2 ImageView previewImage3, @N_2 ImageView previewImage4,
      @N_2 ImageView previewImage5, @N_2 ImageView previewImage6,
      @N_2 ImageView previewImage7, @N_2 TextView titleText, @N_2 View topDivider,
      @N_2 View bottomDivider) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.panelLayout = panelLayout;
    this.bottomLayout = bottomLayout;
    this.erasureImageView = erasureImageView;
    this.canvasContainer = canvasContainer;
    this.overlayView = overlayView;
    this.previewImage1 = previewImage1;
    this.previewImage2 = previewImage2;
    this.previewImage3 = previewImage3;
    this.previewImage4 = previewImage4;
    this.previewImage5 = previewImage5;
    this.previewImage6 = previewImage6;
    this.previewImage7 = previewImage7;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the same root view as getRoot().
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ActivityWideRubImageBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @N_2
  public static ActivityWideRubImageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching happens separately below.
    View root = inflater.inflate(ParamsUtil.layout.activity_wide_rub_image, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ActivityWideRubImageBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is
    // reported per call.
    missingId: {
      id = ParamsUtil.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.panel_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.erasure_image_view;
      ErasureImageView erasureImageView = ViewBindings.findChildViewById(rootView, id);
      if (erasureImageView == null) {
        break missingId;
      }

      id = ParamsUtil.id.canvas_container;
      FrameLayout canvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      id = ParamsUtil.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ParamsUtil.id.preview_image1;
      ImageView previewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.preview_image2;
      ImageView previewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.preview_image3;
      ImageView previewImage3 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage3 == null) {
        break missingId;
      }

      // previewImage4 is looked up by the top_image id, so this layout must give that view the
      // top_image id.
      id = ParamsUtil.id.top_image;
      ImageView previewImage4 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage4 == null) {
        break missingId;
      }

      // previewImage5 is looked up by the bottom_image id, so this layout must give that view the
      // bottom_image id.
      id = ParamsUtil.id.bottom_image;
      ImageView previewImage5 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage5 == null) {
        break missingId;
      }

      id = ParamsUtil.id.preview_image6;
      ImageView previewImage6 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage6 == null) {
        break missingId;
      }

      id = ParamsUtil.id.preview_image7;
      ImageView previewImage7 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage7 == null) {
        break missingId;
      }

      id = ParamsUtil.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ParamsUtil.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ParamsUtil.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityWideRubImageBinding((ConstraintLayout) rootView, toolbarLayout,
          panelLayout, bottomLayout, erasureImageView, canvasContainer, overlayView, previewImage1,
          previewImage2, previewImage3, previewImage4, previewImage5, previewImage6, previewImage7,
          titleText, topDivider, bottomDivider);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
