package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * The layout has no required children, so bind checks only the root.
 */
public final class UploadWallpaperLauncherBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clParent;

  public UploadWallpaperLauncherBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clParent) {
    this.rootView = rootView;
    this.clParent = clParent;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static UploadWallpaperLauncherBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static UploadWallpaperLauncherBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_wallpaper_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static UploadWallpaperLauncherBinding bind(@N_2 View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and clParent are the same object. A root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    return new UploadWallpaperLauncherBinding((ConstraintLayout) rootView, clParent);
  }
  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
}
