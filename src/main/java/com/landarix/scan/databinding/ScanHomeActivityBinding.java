/*
 * Holds the views of the scan_home_activity layout: a ConstraintLayout root, an ImageView at
 * iv_start_scan and a ThemeToolbar at toolbar. inflate builds the tree from the resource and
 * passes its root to bind. bind looks up both children in order and returns them in final fields,
 * or it throws, naming the first missing id.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanHomeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView startScanView;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Keeps the given references without checks; an instance made here bypasses the lookups in bind.
   */
  public ScanHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStartScan, @NonNull ThemeToolbar toolbar) {
    this.root = rootView;
    this.startScanView = ivStartScan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is this layout's own root; parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.scan_home_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is fixed: when both views are absent, only iv_start_scan is reported,
      // because the break skips the toolbar lookup.
      id = R.id.iv_start_scan;
      ImageView startScanView = ViewBindings.findChildViewById(rootView, id);
      if (startScanView == null) {
        break missingId;
      }

      // The generic lookup does not check the view's type, so a view of another class at this id
      // fails with ClassCastException on this assignment.
      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ScanHomeActivityBinding((ConstraintLayout) rootView, startScanView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
