/*
 * Binds the img_panel_adjust_item layout, which is a single MaterialTextView with no children.
 * inflate creates it and calls bind, which checks the view for null and wraps it with no id
 * lookups, so rootView and title are the same view.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImgPanelAdjustItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView title;

  public ImgPanelAdjustItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public MaterialTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImgPanelAdjustItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPanelAdjustItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.img_panel_adjust_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgPanelAdjustItemBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is caught explicitly instead of through a
    // missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; any other view type throws ClassCastException here.
    MaterialTextView textView = (MaterialTextView) rootView;

    // The same view is passed as root and title, so changing title changes the root too.
    return new ImgPanelAdjustItemBinding(textView, textView);
  }
}
