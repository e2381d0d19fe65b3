package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import m.N_2;
import m.P_2;

import printer.sdk.R;

/**
 * Binding for a layout with no bound children. The root is kept as a plain View, and there is no
 * typed getRoot.
 */
public final class LaunchGuideBannerIndicatorItemBinding implements ViewBinding {
  @N_2
  public final View rootView;

  public LaunchGuideBannerIndicatorItemBinding(@N_2 View rootView) {
    this.rootView = rootView;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }

  @N_2
  public static LaunchGuideBannerIndicatorItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LaunchGuideBannerIndicatorItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The inflater is never given the parent to attach to, so the return value is the indicator
    // view itself.
    View root = inflater.inflate(R.layout.launch_guide_banner_indicator_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LaunchGuideBannerIndicatorItemBinding bind(@N_2 View rootView) {
    // With no child lookups and no cast, a null root is the only failure this method checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LaunchGuideBannerIndicatorItemBinding(rootView);
  }
}
