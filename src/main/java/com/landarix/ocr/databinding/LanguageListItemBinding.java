/*
 * Binds the language_list_item layout, whose root is itself a MaterialTextView, to typed fields.
 * inflate builds the view without attaching it, adds it to the parent only if asked, then calls
 * bind, which only casts the root and needs no child lookups.
 */
package com.landarix.ocr.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.ocr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView label;

  public LanguageListItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public MaterialTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the label, so rootView and label reference the same view; a root of any
    // other type throws ClassCastException.
    MaterialTextView label = (MaterialTextView) rootView;

    return new LanguageListItemBinding((MaterialTextView) rootView, label);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
