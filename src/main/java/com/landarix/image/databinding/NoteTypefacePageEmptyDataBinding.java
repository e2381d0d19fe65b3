/*
 * Wraps an inflated note_typeface_page_empty_data layout and exposes its one required child, the
 * tv_msg text view, as a typed field. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up the child and fails fast if it is absent. Callers holding an already
 * inflated view may call bind directly.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class NoteTypefacePageEmptyDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messageView;

  public NoteTypefacePageEmptyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.messageView = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static NoteTypefacePageEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static NoteTypefacePageEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new view rather than the
    // parent, which bind needs, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(Layout.note_typeface_page_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static NoteTypefacePageEmptyDataBinding bind(@NonNull View rootView) {
    MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, Id.tv_msg);
    if (tvMsg == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_msg);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new NoteTypefacePageEmptyDataBinding((ConstraintLayout) rootView, tvMsg);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
