/*
 * Binds the activity_wide_rub_image layout to typed fields, using the same inflate-then-bind path
 * as ActivityRubImageBinding: inflate, an optional addView to a parent, then bind. bind looks up
 * sixteen child views in a fixed order and constructs the object only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find. Several ids,
 * such as erasure_image_view, canvas_container, title_text and the two dividers, are the same ones
 * ActivityRubImageBinding reads, so code using those field names works with either binding.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityWideRubImageBinding implements ViewBinding {
  /**
   * Not looked up: it is the view handed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ErasureImageView erasureImageView;

  @NonNull
  public final FrameLayout canvasContainer;

  /**
   * Held as a plain View, so no subclass is required of the overlay in the layout.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView previewImage1;

  @NonNull
  public final ImageView previewImage2;

  @NonNull
  public final ImageView previewImage3;

  @NonNull
  public final ImageView previewImage4;

  @NonNull
  public final ImageView previewImage5;

  @NonNull
  public final ImageView previewImage6;

  @NonNull
  public final ImageView previewImage7;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Assigns the fields without any check; only bind ensures none of them is null.
   */
  public ActivityWideRubImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ErasureImageView erasureImageView,
      @NonNull FrameLayout canvasContainer, @NonNull View overlayView,
      @NonNull ImageView previewImage1, @NonNull ImageView previewImage2,
      @NonNull ImageView previewImage3, @NonNull ImageView previewImage4,
      @NonNull ImageView previewImage5, @NonNull ImageView previewImage6,
      @NonNull ImageView previewImage7, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWideRubImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWideRubImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens through addView below. Passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(ParamsUtil.layout.activity_wide_rub_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which looks only below rootView, not at
   * rootView itself.
   */
  @NonNull
  public static ActivityWideRubImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three container layouts are checked first, so a missing container is reported before
      // any missing image or text view.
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

      // This lookup and the next use the top_image and bottom_image ids, the same ids
      // ActivityRubImageBinding reads into topImage and bottomImage, rather than numbered preview
      // ids.
      id = ParamsUtil.id.top_image;
      ImageView previewImage4 = ViewBindings.findChildViewById(rootView, id);
      if (previewImage4 == null) {
        break missingId;
      }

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

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException after all sixteen lookups succeed.
      return new ActivityWideRubImageBinding((ConstraintLayout) rootView, toolbarLayout,
          panelLayout, bottomLayout, erasureImageView, canvasContainer, overlayView, previewImage1,
          previewImage2, previewImage3, previewImage4, previewImage5, previewImage6, previewImage7,
          titleText, topDivider, bottomDivider);
    }
    // The message carries the full resource name of the id held when the block was left, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
