package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import app.config4.AppResources;

/**
 * Binding for a layout whose only bound view is its ConstraintLayout root. No child lookups are
 * done.
 */
public final class TattooEditRecordPrintActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout main;

  public TattooEditRecordPrintActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static TattooEditRecordPrintActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TattooEditRecordPrintActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.tattooEditRecordPrint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TattooEditRecordPrintActivityBinding bind(@N_2 View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected by name here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main and rootView are the same object. A root of any other type fails here with
    // ClassCastException.
    return new TattooEditRecordPrintActivityBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView);
  }
}
