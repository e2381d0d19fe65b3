package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

/**
 * The layout's root is itself the text view, so rootView and textView always hold the same object.
 */
public final class WordPicItemBinding implements ViewBinding {
  @m.N_2
  public final MaterialTextView rootView;

  @m.N_2
  public final MaterialTextView textView;

  public WordPicItemBinding(@m.N_2 MaterialTextView rootView,
      @m.N_2 MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @m.N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @m.N_2
  public android.view.View C() {
    return rootView;
  }

  @m.N_2
  public static WordPicItemBinding inflate(@m.N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m.N_2
  public static WordPicItemBinding inflate(@m.N_2 LayoutInflater inflater,
      @m.P_2 ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(AnimResources.Layout2.word_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m.N_2
  public static WordPicItemBinding bind(@m.N_2 android.view.View rootView) {
    // No child lookup runs here, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a MaterialTextView.
    MaterialTextView textView = (MaterialTextView) rootView;
    return new WordPicItemBinding((MaterialTextView) rootView, textView);
  }
}
