package com.landarix.setting.databinding;

import res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Binding for one close_reason_item row. reasonText is its only required child.
 */
public final class CloseReasonItemBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final MaterialTextView reasonText;

  public CloseReasonItemBinding(@N_2 LinearLayout rootView,
      @N_2 MaterialTextView reasonText) {
    this.rootView = rootView;
    this.reasonText = reasonText;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static CloseReasonItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent with attachToParent false applies its layout params without adding the view. true
   * also needs a non-null parent, or addView throws.
   */
  @N_2
  public static CloseReasonItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.close_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static CloseReasonItemBinding bind(@N_2 View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ResourceIds.id.reasonText;
      MaterialTextView reasonText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CloseReasonItemBinding((LinearLayout) rootView, reasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
