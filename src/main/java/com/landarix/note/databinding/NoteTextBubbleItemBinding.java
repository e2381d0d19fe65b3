/*
 * Gives typed access to the note_text_bubble_item layout, whose root is itself a SquareImageView.
 * bind therefore does no child lookup: it casts the root and stores that one object as both
 * rootView and bubble. Both inflate overloads build the view and pass it to bind.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteTextBubbleItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  @NonNull
  public final SquareImageView bubble;

  public NoteTextBubbleItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivBubble) {
    this.rootView = rootView;
    this.bubble = ivBubble;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTextBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTextBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; it is attached below when requested,
    // and must then be non-null.
    View root = inflater.inflate(R.layout.note_text_bubble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextBubbleItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise survive both casts and land in the @NonNull fields, so it is
    // rejected here with the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a SquareImageView; the next
    // line repeats the same cast for rootView.
    SquareImageView ivBubble = (SquareImageView) rootView;

    return new NoteTextBubbleItemBinding((SquareImageView) rootView, ivBubble);
  }
}
