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
 * The layout is a lone MaterialTextView with no child views to look up.
 */
public final class LanguageStudyTypeGroupItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  public LanguageStudyTypeGroupItemBinding(@N_2 MaterialTextView rootView) {
    this.rootView = rootView;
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
  public static LanguageStudyTypeGroupItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LanguageStudyTypeGroupItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AnimResources.Layout2.languageStudyTypeGroupItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LanguageStudyTypeGroupItemBinding bind(@N_2 View rootView) {
    // Casting null would succeed, so without this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialTextView.
    return new LanguageStudyTypeGroupItemBinding((MaterialTextView) rootView);
  }
}
