/*
 * View binding for the width list row: inflate creates width_item and bind looks up its tvWidth
 * text view, storing it beside the FrameLayout root.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the width text of width_item, one row of the label width list. */
public final class WidthItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvWidth;

  public WidthItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvWidth) {
    this.rootView = rootView;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent while attaching is done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.width_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidthItemBinding bind(@NonNull View rootView) {
    int id = R.id.tvWidth;
    TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
    if (tvWidth == null) {
      // A layout without tvWidth fails here with its resource name rather than later with a null
      // field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new WidthItemBinding((FrameLayout) rootView, tvWidth);
  }
}
