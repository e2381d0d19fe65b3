/*
 * Binds the schedule_item layout, whose root is itself a single MaterialTextView showing a time.
 * bind takes that root directly instead of searching children, so the binding's two fields refer
 * to the same view.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView timeView;

  public ScheduleItemBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView timeView) {
    this.rootView = rootView;
    this.timeView = timeView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row its parent's layout params without
    // attaching it, which suits containers that add rows themselves.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // This check yields a NullPointerException with the message rootView, rather than a failure at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root text view is also the item's only text view.
    MaterialTextView timeView = (MaterialTextView) rootView;

    // Both fields receive one instance, so setting text through timeView changes what getRoot
    // returns as well.
    return new ScheduleItemBinding(timeView, timeView);
  }
}
