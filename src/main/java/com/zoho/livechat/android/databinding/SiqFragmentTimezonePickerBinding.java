/*
 * Binds the time zone picker layout, whose LinearLayout root holds a Toolbar and a RecyclerView.
 * inflate creates the tree and bind resolves both children by ID into final fields, throwing if
 * either one is absent.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqFragmentTimezonePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView thumb;

  public SiqFragmentTimezonePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView thumb) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.thumb = thumb;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentTimezonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentTimezonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. A null parent gives the root no parent layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqFragmentTimezonePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentTimezonePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.facebookLower;
      // The lookup's result type is inferred from the variable, so a view with this ID that is not
      // a Toolbar throws ClassCastException here instead of the missing-ID exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thumb;
      RecyclerView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new SiqFragmentTimezonePickerBinding((LinearLayout) rootView, toolbar, thumb);
    }
    // Reached only through a break, so id names the view whose lookup returned null; for example,
    // a missing thumb reports the name of ResourceIds.ViewIds.thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
