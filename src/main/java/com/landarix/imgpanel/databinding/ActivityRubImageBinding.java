/*
 * Holds typed references to the views of the activity_rub_image layout, so callers need no id
 * lookups of their own. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up thirteen child views by id and builds the object only
 * when every one is found. A missing id ends in a NullPointerException naming the first missing
 * view; a root that is not a ConstraintLayout fails the cast instead.
 */
package com.landarix.imgpanel.databinding;

import imagepanel.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.imgpanel.view.widget.ErasureImageView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityRubImageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErasureImageView erasureImageView;

  @NonNull
  public final FrameLayout canvasContainer;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final RadioButton flipXRadio;

  @NonNull
  public final RadioButton flipYRadio;

  @NonNull
  public final RadioButton ccwRadio;

  @NonNull
  public final RadioButton cwRadio;

  @NonNull
  public final RadioButton modeRadio;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores its arguments without checking them; bind is the path that guarantees every field is
   * non-null.
   */
  public ActivityRubImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErasureImageView erasureImageView, @NonNull FrameLayout canvasContainer,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage, @NonNull ImageButton saveButton,
      @NonNull RadioButton flipXRadio, @NonNull RadioButton flipYRadio,
      @NonNull RadioButton ccwRadio, @NonNull RadioButton cwRadio, @NonNull RadioButton modeRadio,
      @NonNull TextView titleText, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.erasureImageView = erasureImageView;
    this.canvasContainer = canvasContainer;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.saveButton = saveButton;
    this.flipXRadio = flipXRadio;
    this.flipYRadio = flipYRadio;
    this.ccwRadio = ccwRadio;
    this.cwRadio = cwRadio;
    this.modeRadio = modeRadio;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes from the XML are not applied, and the caller
   * must add the root to a hierarchy.
   */
  @NonNull
  public static ActivityRubImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: the parent only supplies layout params, and attaching is done
    // by addView below, so bind always gets the layout's own root. With attachToParent true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(ParamsUtil.layout.activity_rub_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches below rootView and never matches rootView
   * itself.
   */
  @NonNull
  public static ActivityRubImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several views are
      // missing.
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

      id = ParamsUtil.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = ParamsUtil.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ParamsUtil.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ParamsUtil.id.flip_x_radio;
      RadioButton flipXRadio = ViewBindings.findChildViewById(rootView, id);
      if (flipXRadio == null) {
        break missingId;
      }

      id = ParamsUtil.id.flip_y_radio;
      RadioButton flipYRadio = ViewBindings.findChildViewById(rootView, id);
      if (flipYRadio == null) {
        break missingId;
      }

      id = ParamsUtil.id.ccw_radio;
      RadioButton ccwRadio = ViewBindings.findChildViewById(rootView, id);
      if (ccwRadio == null) {
        break missingId;
      }

      id = ParamsUtil.id.cw_radio;
      RadioButton cwRadio = ViewBindings.findChildViewById(rootView, id);
      if (cwRadio == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio;
      RadioButton modeRadio = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio == null) {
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

      // Every local reaching this point is non-null; the cast throws ClassCastException if the
      // layout root is of another type.
      return new ActivityRubImageBinding((ConstraintLayout) rootView, erasureImageView,
          canvasContainer, topImage, bottomImage, saveButton, flipXRadio, flipYRadio, ccwRadio,
          cwRadio, modeRadio, titleText, topDivider, bottomDivider);
    }
    // getResourceName gives the full package:id/name form, so a missing save button yields a
    // message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
