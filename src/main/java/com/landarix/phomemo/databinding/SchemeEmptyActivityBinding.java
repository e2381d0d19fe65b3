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
 * Binding for a layout with no id-bound children; only the FrameLayout root is exposed.
 */
public final class SchemeEmptyActivityBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  public SchemeEmptyActivityBinding(@N_2 FrameLayout rootView) {
    this.rootView = rootView;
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
  public static SchemeEmptyActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SchemeEmptyActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheme_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SchemeEmptyActivityBinding bind(@N_2 View rootView) {
    // The explicit check fails fast with the parameter name before the cast. A root that is not a
    // FrameLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SchemeEmptyActivityBinding((FrameLayout) rootView);
  }
}
