package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Binds a layout whose root is itself the only MaterialTextView, so rootView and timeView always
 * reference the same object.
 */
public final class ScheduleItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView timeView;

  public ScheduleItemBinding(@N_2 MaterialTextView rootView, @N_2 MaterialTextView timeView) {
    this.rootView = rootView;
    this.timeView = timeView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @N_2
  public static ScheduleItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScheduleItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView is rejected with NullPointerException("rootView"), and a root of any other
   * type fails the cast with ClassCastException. No id lookup is made.
   */
  @N_2
  public static ScheduleItemBinding bind(@N_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root text view is also the item's only text view.
    MaterialTextView timeView = (MaterialTextView) rootView;

    return new ScheduleItemBinding(timeView, timeView);
  }
}
