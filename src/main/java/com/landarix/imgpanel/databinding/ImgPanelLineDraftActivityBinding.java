package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.imgpanel.view.widget.LineDraftStrengthSeekBar;

import androidx.viewbinding.ViewBindings;

import m.N_2;
import m.P_2;

/**
 * Holds the views of img_panel_line_draft_activity. All eleven child views must exist, or bind
 * throws before any binding is returned.
 */
public final class ImgPanelLineDraftActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final CheckBox checkBox;

  @N_2
  public final ConstraintLayout clipBottomMenu;

  @N_2
  public final ImageView cropBottomActionBtn;

  @N_2
  public final ImageView cropBottomCancelBtn;

  @N_2
  public final GestureCropImageView cropImageView;

  @N_2
  public final GestureImageView imageView;

  @N_2
  public final LineDraftStrengthSeekBar lineDraftSeekBar;

  @N_2
  public final TextView lineDraftShowSeconds;

  @N_2
  public final MaterialTextView lineDraftTitle;

  @N_2
  public final TextView progressSeconds;

  @N_2
  public final View tempView;

  public ImgPanelLineDraftActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 CheckBox checkBox, @N_2 ConstraintLayout clipBottomMenu,
      @N_2 ImageView cropBottomActionBtn, @N_2 ImageView cropBottomCancelBtn,
      @N_2 GestureCropImageView cropImageView, @N_2 GestureImageView imageView,
      @N_2 LineDraftStrengthSeekBar lineDraftSeekBar, @N_2 TextView lineDraftShowSeconds,
      @N_2 MaterialTextView lineDraftTitle, @N_2 TextView progressSeconds,
      @N_2 View tempView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clipBottomMenu = clipBottomMenu;
    this.cropBottomActionBtn = cropBottomActionBtn;
    this.cropBottomCancelBtn = cropBottomCancelBtn;
    this.cropImageView = cropImageView;
    this.imageView = imageView;
    this.lineDraftSeekBar = lineDraftSeekBar;
    this.lineDraftShowSeconds = lineDraftShowSeconds;
    this.lineDraftTitle = lineDraftTitle;
    this.progressSeconds = progressSeconds;
    this.tempView = tempView;
  }

  /**
   * Returns the same object as getRoot(), typed only as View.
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
  public static ImgPanelLineDraftActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, because of the false flag. Adding it here
   * afterwards keeps inflate and attach as two steps, and a null parent with attachToParent true
   * throws at addView.
   */
  @N_2
  public static ImgPanelLineDraftActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.img_panel_line_draft_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ImgPanelLineDraftActivityBinding bind(@N_2 View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups run in constructor argument order, and the first missing id ends the block. With
    // both checkBox and tempView absent, only checkBox is named.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clipBottomMenu;
      ConstraintLayout clipBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (clipBottomMenu == null) {
        break missingId;
      }

      id = R.id.cropBottomActionBtn;
      ImageView cropBottomActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBottomActionBtn == null) {
        break missingId;
      }

      id = R.id.cropBottomCancelBtn;
      ImageView cropBottomCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBottomCancelBtn == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      GestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      GestureImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineDraftSeekBar;
      LineDraftStrengthSeekBar lineDraftSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftSeekBar == null) {
        break missingId;
      }

      id = R.id.lineDraftShowSeconds;
      TextView lineDraftShowSeconds = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftShowSeconds == null) {
        break missingId;
      }

      // The field lineDraftTitle is found under the titleText id, which other layouts in this
      // package also use for their title views.
      id = R.id.titleText;
      MaterialTextView lineDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftTitle == null) {
        break missingId;
      }

      id = R.id.progressSeconds;
      TextView progressSeconds = ViewBindings.findChildViewById(rootView, id);
      if (progressSeconds == null) {
        break missingId;
      }

      // The tempView lookup is still required. Removing that view from the layout makes bind
      // throw.
      id = R.id.tempView;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout. That
      // check runs only after every child lookup has succeeded.
      return new ImgPanelLineDraftActivityBinding((ConstraintLayout) rootView, checkBox,
          clipBottomMenu, cropBottomActionBtn, cropBottomCancelBtn, cropImageView, imageView,
          lineDraftSeekBar, lineDraftShowSeconds, lineDraftTitle, progressSeconds, tempView);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException. That
    // exception then replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
