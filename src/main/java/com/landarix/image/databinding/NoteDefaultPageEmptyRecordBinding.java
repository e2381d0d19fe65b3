/*
 * Wraps the note_default_page_empty_record layout, whose only bound view is its ConstraintLayout
 * root, so bind does no child lookups.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class NoteDefaultPageEmptyRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NoteDefaultPageEmptyRecordBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDefaultPageEmptyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDefaultPageEmptyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true and a null parent, addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.note_default_page_empty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDefaultPageEmptyRecordBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at runtime, so a null root is rejected here with an exception
    // naming the parameter; a root that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoteDefaultPageEmptyRecordBinding((ConstraintLayout) rootView);
  }
}
