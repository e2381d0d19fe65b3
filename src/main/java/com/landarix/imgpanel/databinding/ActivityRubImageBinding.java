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

import m.N_2;
import m.P_2;

/**
 * Holds every required view of activity_rub_image. bind() throws instead of leaving any field
 * null.
 */
public final class ActivityRubImageBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ErasureImageView erasureImageView;

  @N_2
  public final FrameLayout canvasContainer;

  @N_2
  public final ImageView topImage;

  @N_2
  public final ImageView bottomImage;

  @N_2
  public final ImageButton saveButton;

  @N_2
  public final RadioButton flipXRadio;

  @N_2
  public final RadioButton flipYRadio;

  @N_2
  public final RadioButton ccwRadio;

  @N_2
  public final RadioButton cwRadio;

  @N_2
  public final RadioButton modeRadio;

  @N_2
  public final TextView titleText;

  @N_2
  public final View topDivider;

  @N_2
  public final View bottomDivider;

  public ActivityRubImageBinding(@N_2 ConstraintLayout rootView,
      @N_2 ErasureImageView erasureImageView, @N_2 FrameLayout canvasContainer,
      @N_2 ImageView topImage, @N_2 ImageView bottomImage, @N_2 ImageButton saveButton,
      @N_2 RadioButton flipXRadio, @N_2 RadioButton flipYRadio,
      @N_2 RadioButton ccwRadio, @N_2 RadioButton cwRadio, @N_2 RadioButton modeRadio,
      @N_2 TextView titleText, @N_2 View topDivider, @N_2 View bottomDivider) {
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
  public static ActivityRubImageBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @N_2
  public static ActivityRubImageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching happens separately below.
    View root = inflater.inflate(ParamsUtil.layout.activity_rub_image, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ActivityRubImageBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is
    // reported per call.
    missingId: {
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

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityRubImageBinding((ConstraintLayout) rootView, erasureImageView,
          canvasContainer, topImage, bottomImage, saveButton, flipXRadio, flipYRadio, ccwRadio,
          cwRadio, modeRadio, titleText, topDivider, bottomDivider);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
