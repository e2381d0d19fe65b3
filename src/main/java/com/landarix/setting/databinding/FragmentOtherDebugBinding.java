package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import m.N_2;
import m.P_2;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This layout has no required children, so the binding keeps only the FrameLayout root.
 */
public final class FragmentOtherDebugBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  public FragmentOtherDebugBinding(@N_2 FrameLayout rootView) {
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
  public static FragmentOtherDebugBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static FragmentOtherDebugBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static FragmentOtherDebugBinding bind(@N_2 View rootView) {
    // No child lookup can fail here, so this is the only check. A null root is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException.
    return new FragmentOtherDebugBinding((FrameLayout) rootView);
  }
}
