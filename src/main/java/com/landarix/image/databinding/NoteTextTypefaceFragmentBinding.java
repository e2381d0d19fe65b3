/*
 * Binds the note_text_typeface_fragment layout, whose root is a RecyclerView that is also exposed
 * as typefaceList.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class NoteTextTypefaceFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Holds the root itself, so changes made through typefaceList and through rootView act on one
   * view.
   */
  @NonNull
  public final RecyclerView typefaceList;

  public NoteTextTypefaceFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvTypeface) {
    this.rootView = rootView;
    this.typefaceList = rvTypeface;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTextTypefaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTextTypefaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's RecyclerView root comes back for bind; when
    // attachToParent is true, addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.note_text_typeface_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextTypefaceFragmentBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly because @NonNull is not enforced at runtime; after this
    // check, one cast serves for both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvTypeface = (RecyclerView) rootView;

    return new NoteTextTypefaceFragmentBinding((RecyclerView) rootView, rvTypeface);
  }
}
