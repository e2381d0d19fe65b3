/*
 * Binds the note_text_bubble_fragment layout, whose root is itself a RecyclerView, so no child
 * lookup is needed.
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

public final class NoteTextBubbleFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, since the root view is the list.
   */
  @NonNull
  public final RecyclerView bubbleList;

  public NoteTextBubbleFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvBubbleList) {
    this.rootView = rootView;
    this.bubbleList = rvBubbleList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTextBubbleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTextBubbleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the call returns the RecyclerView itself rather than the parent, which
    // the cast in bind relies on.
    View root = inflater.inflate(R.layout.note_text_bubble_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextBubbleFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root as the list; if the layout's root is not a RecyclerView, this cast throws
    // ClassCastException.
    RecyclerView rvBubbleList = (RecyclerView) rootView;

    return new NoteTextBubbleFragmentBinding((RecyclerView) rootView, rvBubbleList);
  }
}
