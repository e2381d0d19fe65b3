/*
 * Binds the splice_mode_fragment layout, whose root is a FrameLayout, to a DragListView from the
 * draglistview library (dlv_image_list) and a nested FrameLayout (fl_container). inflate delegates
 * to bind, which resolves both ids and throws a NullPointerException naming the first missing one.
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
import android.widget.FrameLayout;

import com.woxthebox.draglistview.DragListView;

public final class SpliceModeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DragListView imageListView;

  /**
   * containerFrame shares its type with rootView but is a different view, found by the
   * fl_container id beneath the root.
   */
  @NonNull
  public final FrameLayout containerFrame;

  public SpliceModeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull DragListView dlvImageList, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.imageListView = dlvImageList;
    this.containerFrame = flContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static SpliceModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static SpliceModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.splice_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static SpliceModeFragmentBinding bind(@NonNull View rootView) {
    // If dlv_image_list is missing, fl_container is never looked up, and the message names only
    // dlv_image_list.
    DragListView dlvImageList = ViewBindings.findChildViewById(rootView, Id.dlv_image_list);
    if (dlvImageList == null) {
          String missingId = rootView.getResources().getResourceName(Id.dlv_image_list);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout flContainer = ViewBindings.findChildViewById(rootView, Id.fl_container);
    if (flContainer == null) {
          String missingId = rootView.getResources().getResourceName(Id.fl_container);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both children are found before the FrameLayout cast, so a layout with a different root
    // element fails with ClassCastException only after the id checks pass.
    return new SpliceModeFragmentBinding((FrameLayout) rootView, dlvImageList, flContainer);
  }
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }
}
