/*
 * Gives typed access to the doc_source_item layout, a single MaterialTextView that serves as both
 * root and labelView. inflate creates the view and bind casts it; nothing is searched by id, so
 * the only failures are a null view or a root of another class.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class DocSourceItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView labelView;

  public DocSourceItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the text view itself; a non-null parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.doc_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocSourceItemBinding bind(@NonNull View rootView) {
    // Checked by hand because the @NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView labelView = (MaterialTextView) rootView;

    return new DocSourceItemBinding((MaterialTextView) rootView, labelView);
  }
}
