/*
 * Binds the languageStudyTypeGroupItem layout, whose root is a single MaterialTextView. There are
 * no child views to look up, so bind only rejects a null root and casts it, and getRoot returns
 * that text view.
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

public final class LanguageStudyTypeGroupItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  public LanguageStudyTypeGroupItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageStudyTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageStudyTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AnimResources.Layout2.languageStudyTypeGroupItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageStudyTypeGroupItemBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast and be stored; this turns it into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialTextView fails here with ClassCastException.
    return new LanguageStudyTypeGroupItemBinding((MaterialTextView) rootView);
  }
}
