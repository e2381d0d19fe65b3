package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

/**
 * Holds the title and subtitle texts of material_theme_item, inside a FrameLayout root.
 */
public final class MaterialThemeItemBinding implements ViewBinding {
  @m.N_2
  public final FrameLayout rootView;

  @m.N_2
  public final MaterialTextView titleText;

  @m.N_2
  public final MaterialTextView subtitleText;

  public MaterialThemeItemBinding(@m.N_2 FrameLayout rootView,
      @m.N_2 MaterialTextView titleText, @m.N_2 MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @m.N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m.N_2
  public android.view.View C() {
    return rootView;
  }

  @m.N_2
  public static MaterialThemeItemBinding inflate(@m.N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m.N_2
  public static MaterialThemeItemBinding inflate(@m.N_2 LayoutInflater inflater,
      @m.P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView, so the binding wraps the inflated root rather than
    // the parent. When attachToParent is true, parent must not be null.
    android.view.View root = inflater.inflate(AnimResources.Layout2.material_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m.N_2
  public static MaterialThemeItemBinding bind(@m.N_2 android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AnimResources.Id.theme_title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both texts must be found. A missing subtitle fails the bind even when the title is
      // present.
      id = AnimResources.Id.theme_subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new MaterialThemeItemBinding((FrameLayout) rootView, titleText, subtitleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
