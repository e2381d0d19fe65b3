/*
 * Binds the note_text_bubble_item layout, whose single view is a SquareImageView that serves as
 * both the root and the bubble image field.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class NoteTextBubbleItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  /**
   * Same instance as rootView; no child is looked up for it.
   */
  @NonNull
  public final SquareImageView bubbleImage;

  public NoteTextBubbleItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivBubble) {
    this.rootView = rootView;
    this.bubbleImage = ivBubble;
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
    // Passing false keeps the return value as the item view itself; the parent, if any, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.note_text_bubble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextBubbleItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast below, which
    // throws ClassCastException for any other view class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SquareImageView ivBubble = (SquareImageView) rootView;

    return new NoteTextBubbleItemBinding((SquareImageView) rootView, ivBubble);
  }
}
