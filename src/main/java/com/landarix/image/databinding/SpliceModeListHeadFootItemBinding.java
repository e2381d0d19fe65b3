package com.landarix.image.databinding;

import app.config4.AppResources.Layout;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binding for a layout whose root is its only bound view, so rootView and itemRootFrame are the
 * same object.
 */
public final class SpliceModeListHeadFootItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final FrameLayout itemRootFrame;

  public SpliceModeListHeadFootItemBinding(@N_2 FrameLayout rootView,
      @N_2 FrameLayout itemRoot) {
    this.rootView = rootView;
    this.itemRootFrame = itemRoot;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
  @N_2
  public static SpliceModeListHeadFootItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @N_2
  public static SpliceModeListHeadFootItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.splice_mode_list_head_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @N_2
  public static SpliceModeListHeadFootItemBinding bind(@N_2 View rootView) {
    // No child lookup happens here, so this explicit check is what rejects a null rootView.
    if (rootView == null) {
          throw new NullPointerException("rootView");
    }

    // The same instance is passed twice; the cast requires the layout root to be a FrameLayout.
    return new SpliceModeListHeadFootItemBinding((FrameLayout) rootView,
         (FrameLayout) rootView);
  }
  @N_2
  public FrameLayout getRootView() {
    return rootView;
  }
}
