package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * Both fields point at the same FrameLayout object; frameLayout is not a separate child.
 */
public final class StoreActivityBinding implements ViewBinding {
  @N_2
  public final FrameLayout frameLayout;

  @N_2
  public final FrameLayout rootView;

  public StoreActivityBinding(@N_2 FrameLayout rootView, @N_2 FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static StoreActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static StoreActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static StoreActivityBinding bind(@N_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root doubles as the frameLayout field, so there is no child lookup and no
    // missing-view path. A root of another type throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new StoreActivityBinding((FrameLayout) rootView, frameLayout);
  }
}
