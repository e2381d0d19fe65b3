package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ResourceIds;

import m.N_2;
import m.P_2;

/**
 * Binds the timezone picker layout: a Toolbar and a RecyclerView under a LinearLayout root.
 */
public final class SiqFragmentTimezonePickerBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final Toolbar toolbar;

  @N_2
  public final RecyclerView thumb;

  public SiqFragmentTimezonePickerBinding(@N_2 LinearLayout rootView,
      @N_2 Toolbar toolbar, @N_2 RecyclerView thumb) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.thumb = thumb;
  }

  // Root view as required by the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqFragmentTimezonePickerBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqFragmentTimezonePickerBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives layout params without attaching. Attachment happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqFragmentTimezonePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqFragmentTimezonePickerBinding bind(@N_2 View rootView) {
    int id;
    // Lookups stop at the first null. id still holds that view's ID, so the exception below names
    // it.
    missingId: {
      id = ResourceIds.ViewIds.facebookLower;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thumb;
      RecyclerView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new SiqFragmentTimezonePickerBinding((LinearLayout) rootView, toolbar, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
