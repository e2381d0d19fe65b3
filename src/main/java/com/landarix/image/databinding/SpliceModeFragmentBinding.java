package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.woxthebox.draglistview.DragListView;

/**
 * Binding for the splice mode fragment; its FrameLayout root comes with a DragListView and an
 * inner FrameLayout container.
 */
public final class SpliceModeFragmentBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final DragListView imageListView;

  /**
   * A FrameLayout separate from rootView, found by fl_container.
   */
  @N_2
  public final FrameLayout containerFrame;

  public SpliceModeFragmentBinding(@N_2 FrameLayout rootView,
      @N_2 DragListView dlvImageList, @N_2 FrameLayout flContainer) {
    this.rootView = rootView;
    this.imageListView = dlvImageList;
    this.containerFrame = flContainer;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
  @N_2
  public static SpliceModeFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @N_2
  public static SpliceModeFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.splice_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @N_2
  public static SpliceModeFragmentBinding bind(@N_2 View rootView) {
    // dlv_image_list is checked before fl_container; if both are missing, only the first is
    // reported.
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
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new SpliceModeFragmentBinding((FrameLayout) rootView, dlvImageList, flContainer);
  }
  @N_2
  public FrameLayout getRootView() {
    return rootView;
  }
}
