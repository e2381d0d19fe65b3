/*
 * Binds the line-draft screen layout: a ConstraintLayout root plus eleven required children. Among
 * them are a crop image view, a plain gesture image view, a strength seek bar and several text
 * views. inflate builds the layout, optionally adds it to a parent, then calls bind. bind resolves
 * each child in field order and builds the binding only when all eleven were found. A single
 * missing child aborts bind with an exception naming that child's resource, so callers get either
 * every field filled or no binding at all.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImgPanelLineDraftActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView, which is the layout root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clipBottomMenu;

  @NonNull
  public final ImageView cropBottomActionBtn;

  @NonNull
  public final ImageView cropBottomCancelBtn;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final GestureImageView imageView;

  @NonNull
  public final LineDraftStrengthSeekBar lineDraftSeekBar;

  @NonNull
  public final TextView lineDraftShowSeconds;

  /**
   * Resolved from the shared id titleText, not from an id named after this field.
   */
  @NonNull
  public final MaterialTextView lineDraftTitle;

  @NonNull
  public final TextView progressSeconds;

  /**
   * Resolved from the id tempView; the crop screen binding reads the same id into its field named
   * view.
   */
  @NonNull
  public final View tempView;

  public ImgPanelLineDraftActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout clipBottomMenu,
      @NonNull ImageView cropBottomActionBtn, @NonNull ImageView cropBottomCancelBtn,
      @NonNull GestureCropImageView cropImageView, @NonNull GestureImageView imageView,
      @NonNull LineDraftStrengthSeekBar lineDraftSeekBar, @NonNull TextView lineDraftShowSeconds,
      @NonNull MaterialTextView lineDraftTitle, @NonNull TextView progressSeconds,
      @NonNull View tempView) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgPanelLineDraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPanelLineDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent, and bind
    // searches the right tree; parent, if given, only lends layout params here. parent must be
    // non-null whenever attachToParent is true, since it is used directly below.
    View root = inflater.inflate(R.layout.img_panel_line_draft_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a layout missing a child still throws after its root
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static ImgPanelLineDraftActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order; changing that order only changes which id is reported when
      // several are missing.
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

      id = R.id.tempView;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here after all lookups succeeded.
      return new ImgPanelLineDraftActivityBinding((ConstraintLayout) rootView, checkBox,
          clipBottomMenu, cropBottomActionBtn, cropBottomCancelBtn, cropImageView, imageView,
          lineDraftSeekBar, lineDraftShowSeconds, lineDraftTitle, progressSeconds, tempView);
    }
    // getResourceName gives the full package:type/entry form. For example, a layout without the
    // seek bar yields a message ending in id/lineDraftSeekBar after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
