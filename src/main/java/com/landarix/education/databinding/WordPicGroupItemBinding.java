/*
 * Binds word_pic_group_item, whose root is the MaterialTextView itself, so bind does no child
 * search and stores the one view in both fields.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

public final class WordPicGroupItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final MaterialTextView rootView;

  /**
   * Refers to the same view as rootView; setting text through either reaches the same widget.
   */
  @androidx.annotation.NonNull
  public final MaterialTextView textView;

  public WordPicGroupItemBinding(@androidx.annotation.NonNull MaterialTextView rootView,
      @androidx.annotation.NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @androidx.annotation.NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WordPicGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WordPicGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params
    // without adding it.
    android.view.View root = inflater.inflate(AnimResources.Layout2.word_pic_group_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WordPicGroupItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type as root throws ClassCastException here.
    MaterialTextView textView = (MaterialTextView) rootView;
    return new WordPicGroupItemBinding((MaterialTextView) rootView, textView);
  }
}
