package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

import m.N_2;
import m.P_2;

/**
 * The layout root is a single MaterialTextView. rootView and subtitleText refer to the same view.
 */
public final class FiltrateResutlTypeItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView subtitleText;

  public FiltrateResutlTypeItemBinding(@N_2 MaterialTextView rootView,
      @N_2 MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @N_2
  public static FiltrateResutlTypeItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static FiltrateResutlTypeItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AnimResources.Layout2.filtrateResultTypeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static FiltrateResutlTypeItemBinding bind(@N_2 View rootView) {
    // Casting null succeeds silently, so only this check stops a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialTextView.
    MaterialTextView subtitleText = (MaterialTextView) rootView;

    return new FiltrateResutlTypeItemBinding(subtitleText, subtitleText);
  }
}
