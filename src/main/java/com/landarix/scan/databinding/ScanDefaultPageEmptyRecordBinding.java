/*
 * Wraps the scan_default_page_empty_record layout, whose only bound view is its LinearLayout root.
 * inflate builds the tree, and bind casts the root into a new instance without looking up any
 * children.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanDefaultPageEmptyRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ScanDefaultPageEmptyRecordBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanDefaultPageEmptyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDefaultPageEmptyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout parameters; addView below does any attaching.
    View root = inflater.inflate(R.layout.scan_default_page_empty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanDefaultPageEmptyRecordBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ScanDefaultPageEmptyRecordBinding((LinearLayout) rootView);
  }
}
