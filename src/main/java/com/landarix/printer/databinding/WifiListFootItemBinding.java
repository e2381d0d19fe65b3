/*
 * Wraps the wifi_list_foot_item layout, a FrameLayout root holding the single tv_manually_add text
 * view. inflate produces the root and hands it to bind, which returns the binding or throws when
 * tv_manually_add is absent.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WifiListFootItemBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  /**
   * Found under ID tv_manually_add. bind checks that it is non-null before the constructor runs.
   */
  @NonNull
  public final MaterialTextView manuallyAddText;

  public WifiListFootItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView tvManuallyAdd) {
    this.rootView = rootView;
    this.manuallyAddText = tvManuallyAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_list_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListFootItemBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.tv_manually_add;
      MaterialTextView tvManuallyAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManuallyAdd == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast expects the passed view to be the
      // FrameLayout root, so binding a view of another type throws ClassCastException.
      return new WifiListFootItemBinding((FrameLayout) rootView, tvManuallyAdd);
    }
    // With only one lookup, id here can only be R.id.tv_manually_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
