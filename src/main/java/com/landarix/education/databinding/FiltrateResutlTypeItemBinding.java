/*
 * Binds the filtrateResultTypeItem layout, whose root is a single MaterialTextView. There are no
 * child lookups: inflate hands the root to bind, which only rejects null, casts the root and
 * stores it in both fields.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout root is a single MaterialTextView. rootView and subtitleText refer to the same view.
 */
public final class FiltrateResutlTypeItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView subtitleText;

  public FiltrateResutlTypeItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrateResutlTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateResutlTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; when attachToParent is true parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(AnimResources.Layout2.filtrateResultTypeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateResutlTypeItemBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and be stored in both fields; here
    // it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    MaterialTextView subtitleText = (MaterialTextView) rootView;

    return new FiltrateResutlTypeItemBinding(subtitleText, subtitleText);
  }
}
