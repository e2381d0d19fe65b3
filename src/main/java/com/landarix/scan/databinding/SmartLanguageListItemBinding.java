package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * The layout's root is the text view itself, so rootView and tvLanguageName are the same object.
 */
public final class SmartLanguageListItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView tvLanguageName;

  public SmartLanguageListItemBinding(@N_2 MaterialTextView rootView,
      @N_2 MaterialTextView tvLanguageName) {
    this.rootView = rootView;
    this.tvLanguageName = tvLanguageName;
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
  public static SmartLanguageListItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SmartLanguageListItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SmartLanguageListItemBinding bind(@N_2 View rootView) {
    // This binding has no child lookups, so a null root is rejected here instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens. The root is cast directly, and a root that is not a MaterialTextView
    // throws ClassCastException.
    MaterialTextView tvLanguageName = (MaterialTextView) rootView;

    return new SmartLanguageListItemBinding((MaterialTextView) rootView, tvLanguageName);
  }
}
