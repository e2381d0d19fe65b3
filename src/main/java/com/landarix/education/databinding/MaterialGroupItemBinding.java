/*
 * Binds the material_group_item layout: a ConstraintLayout root holding three ImageViews, a title
 * and a subtitle MaterialTextView and a divider view. Both inflate methods funnel into bind, which
 * resolves the six children by ID in field order and either returns a complete binding or throws
 * naming the first ID it could not find. The fields are final, so a binding never changes which
 * views it refers to.
 */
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

public final class MaterialGroupItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * The three images are looked up as first, second, third in that order; the first one absent is
   * the one reported.
   */
  @androidx.annotation.NonNull
  public final ImageView firstImage;

  @androidx.annotation.NonNull
  public final ImageView secondImage;

  @androidx.annotation.NonNull
  public final ImageView thirdImage;

  @androidx.annotation.NonNull
  public final MaterialTextView titleText;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitleText;

  /**
   * Declared as a plain View, so any view type under the divider ID passes bind.
   */
  @androidx.annotation.NonNull
  public final View dividerView;

  /**
   * Does no lookup or null check of its own; bind is the route that ensures every argument exists.
   */
  public MaterialGroupItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView firstImage, @androidx.annotation.NonNull ImageView secondImage,
      @androidx.annotation.NonNull ImageView thirdImage, @androidx.annotation.NonNull MaterialTextView titleText,
      @androidx.annotation.NonNull MaterialTextView subtitleText, @androidx.annotation.NonNull View dividerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MaterialGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MaterialGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the root gets matching layout params; the inflater itself
    // never attaches it.
    android.view.View root = inflater.inflate(AnimResources.Layout2.material_group_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MaterialGroupItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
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

      // Example: with all three images present but no group_title_text child, the block breaks
      // with id set to group_title_text and the thrown message carries that resource name.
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
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens after every lookup succeeds; a root of another
      // type throws ClassCastException.
      return new MaterialGroupItemBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, titleText, subtitleText, dividerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
