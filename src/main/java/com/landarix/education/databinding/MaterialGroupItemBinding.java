package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

/**
 * Holds the three images, two texts and divider of material_group_item. Every field is final and
 * set only in the constructor.
 */
public final class MaterialGroupItemBinding implements ViewBinding {
  @m.N_2
  public final ConstraintLayout rootView;

  @m.N_2
  public final ImageView firstImage;

  @m.N_2
  public final ImageView secondImage;

  @m.N_2
  public final ImageView thirdImage;

  @m.N_2
  public final MaterialTextView titleText;

  @m.N_2
  public final MaterialTextView subtitleText;

  @m.N_2
  public final View dividerView;

  public MaterialGroupItemBinding(@m.N_2 ConstraintLayout rootView,
      @m.N_2 ImageView firstImage, @m.N_2 ImageView secondImage,
      @m.N_2 ImageView thirdImage, @m.N_2 MaterialTextView titleText,
      @m.N_2 MaterialTextView subtitleText, @m.N_2 View dividerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @m.N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m.N_2
  public android.view.View C() {
    return rootView;
  }

  @m.N_2
  public static MaterialGroupItemBinding inflate(@m.N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m.N_2
  public static MaterialGroupItemBinding inflate(@m.N_2 LayoutInflater inflater,
      @m.P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView, so the binding wraps the inflated root rather than
    // the parent. When attachToParent is true, parent must not be null.
    android.view.View root = inflater.inflate(AnimResources.Layout2.material_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m.N_2
  public static MaterialGroupItemBinding bind(@m.N_2 android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // The images are checked first-to-third. A missing image stops the lookup before the text
      // views are checked at all.
      id = AnimResources.Id.first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AnimResources.Id.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AnimResources.Id.third_image;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AnimResources.Id.group_title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AnimResources.Id.group_subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AnimResources.Id.divider;
      // divider is taken as a plain View with no cast, so any view type with this ID passes. The
      // other children throw ClassCastException on a type mismatch.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new MaterialGroupItemBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, titleText, subtitleText, dividerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
