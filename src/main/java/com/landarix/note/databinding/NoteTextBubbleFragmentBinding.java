/*
 * Gives typed access to the note_text_bubble_fragment layout, whose root view is itself the
 * RecyclerView. No child lookup is done: bind casts the root once and stores the same object in
 * both rootView and bubbleList. inflate builds the view and hands it to bind.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteTextBubbleFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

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
    // Attach is false so the parent only supplies layout params. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.note_text_bubble_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextBubbleFragmentBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root would pass the casts and end up in the @NonNull fields;
    // this check rejects it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException; bubbleList and rootView are
    // always the same instance.
    RecyclerView rvBubbleList = (RecyclerView) rootView;

    return new NoteTextBubbleFragmentBinding((RecyclerView) rootView, rvBubbleList);
  }
}
