/*
 * Wraps the smart_language_list_item layout, whose root is itself the only view. bind does no id
 * lookups: it casts the root and stores that same object in both rootView and tvLanguageName, so
 * the two fields are always one view.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SmartLanguageListItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvLanguageName;

  public SmartLanguageListItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvLanguageName) {
    this.rootView = rootView;
    this.tvLanguageName = tvLanguageName;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartLanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.smart_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartLanguageListItemBinding bind(@NonNull View rootView) {
    // With no findChildViewById call, a null root would otherwise pass the cast and yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialTextView.
    MaterialTextView tvLanguageName = (MaterialTextView) rootView;

    return new SmartLanguageListItemBinding((MaterialTextView) rootView, tvLanguageName);
  }
}
