/*
 * Binds the album title layout, which has an image and a text view under a LinearLayout root. The
 * root is exposed a second time as container. Both inflate overloads end in bind, which resolves
 * the two children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.landarix.photograph.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.constants3.ThemeConstants;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumActivityTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView titleText;

  public AlbumActivityTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout container, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    // container and rootView hold the same object when built by bind, so changes made through
    // either affect the same layout.
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that bind receives the inflated root; the addView call below
    // attaches it when asked.
    View root = inflater.inflate(ThemeConstants.Layouts.albumActivityTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumActivityTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = ThemeConstants.Ids.titleImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // container is not looked up by ID. It is the root itself cast to LinearLayout, so it cannot
      // be reported missing and always equals rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = ThemeConstants.Ids.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AlbumActivityTitleBinding((LinearLayout) rootView, imageView, container,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
