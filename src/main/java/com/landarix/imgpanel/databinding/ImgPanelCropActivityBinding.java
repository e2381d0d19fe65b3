/*
 * Wraps the crop screen layout so callers reach its views as typed, non-null fields instead of
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves the six required children one after another and constructs the binding only once every
 * one has been found. The first child that cannot be found ends bind with an exception naming its
 * id, so a binding is never returned half filled. All fields are final and set once by the
 * constructor.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImgPanelCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cropBottomActionBtn;

  @NonNull
  public final ImageView cropBottomCancelBtn;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final RecyclerView cropPhotoMenu;

  /**
   * Resolved from the id titleText rather than an id matching this field's name, so renaming that
   * id in the layout breaks this binding.
   */
  @NonNull
  public final MaterialTextView cropTitleHint;

  /**
   * Resolved from the id tempView.
   */
  @NonNull
  public final View view;

  public ImgPanelCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cropBottomActionBtn, @NonNull ImageView cropBottomCancelBtn,
      @NonNull GestureCropImageView cropImageView, @NonNull RecyclerView cropPhotoMenu,
      @NonNull MaterialTextView cropTitleHint, @NonNull View view) {
    this.rootView = rootView;
    this.cropBottomActionBtn = cropBottomActionBtn;
    this.cropBottomCancelBtn = cropBottomCancelBtn;
    this.cropImageView = cropImageView;
    this.cropPhotoMenu = cropPhotoMenu;
    this.cropTitleHint = cropTitleHint;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgPanelCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and the caller is responsible for adding it to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPanelCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind needs; the parent, when given, still lends its layout params. Attaching happens
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.img_panel_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgPanelCropActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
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

      id = R.id.cropPhotoMenu;
      RecyclerView cropPhotoMenu = ViewBindings.findChildViewById(rootView, id);
      if (cropPhotoMenu == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView cropTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (cropTitleHint == null) {
        break missingId;
      }

      id = R.id.tempView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ImgPanelCropActivityBinding((ConstraintLayout) rootView, cropBottomActionBtn,
          cropBottomCancelBtn, cropImageView, cropPhotoMenu, cropTitleHint, view);
    }
    // Reached only through a break, with id holding the lookup that failed: if cropPhotoMenu is
    // absent, the message names it and the titleText and tempView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
