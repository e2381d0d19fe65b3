/*
 * Binds the material_theme_item layout: a FrameLayout root with a title and a subtitle
 * MaterialTextView. bind looks up theme_title_text, then theme_subtitle_text, and throws
 * NullPointerException with the missing view's resource name if either is absent; both inflate
 * methods end in bind.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

public final class MaterialThemeItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialTextView titleText;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitleText;

  /**
   * Stores the three views without checking them; only bind verifies they exist.
   */
  public MaterialThemeItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull MaterialTextView titleText, @androidx.annotation.NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MaterialThemeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MaterialThemeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added is decided below.
    android.view.View root = inflater.inflate(AnimResources.Layout2.material_theme_item, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MaterialThemeItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AnimResources.Id.theme_title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if the title is present but the subtitle is not, id is now theme_subtitle_text
      // and the exception names that resource.
      id = AnimResources.Id.theme_subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The FrameLayout cast comes last; a root of another type throws ClassCastException.
      return new MaterialThemeItemBinding((FrameLayout) rootView, titleText, subtitleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
