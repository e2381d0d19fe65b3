/*
 * Wraps the upload_wallpaper_launcher layout, whose ConstraintLayout root is the only view it
 * exposes, under both rootView and clParent. There are no child lookups, so bind fails only on a
 * null root or on one that is not a ConstraintLayout.
 */
package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class UploadWallpaperLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  public UploadWallpaperLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent) {
    this.rootView = rootView;
    this.clParent = clParent;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static UploadWallpaperLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadWallpaperLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_wallpaper_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadWallpaperLauncherBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed. This check makes a null
    // argument throw with the message "rootView" instead of producing a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout clParent = (ConstraintLayout) rootView;

    return new UploadWallpaperLauncherBinding((ConstraintLayout) rootView, clParent);
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
