/*
 * Wraps the tutorial_group_item layout, whose root is a MaterialTextView, so tvSecondaryTitle and
 * rootView are the same view object and bind performs no id lookup.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TutorialGroupItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvSecondaryTitle;

  public TutorialGroupItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvSecondaryTitle) {
    this.rootView = rootView;
    this.tvSecondaryTitle = tvSecondaryTitle;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(contentLower.R.layout.tutorial_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGroupItemBinding bind(@NonNull View rootView) {
    // Guards null input with a NullPointerException whose message is rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a MaterialTextView, such as a row
    // bound from another layout.
    MaterialTextView tvSecondaryTitle = (MaterialTextView) rootView;

    return new TutorialGroupItemBinding((MaterialTextView) rootView, tvSecondaryTitle);
  }
}
