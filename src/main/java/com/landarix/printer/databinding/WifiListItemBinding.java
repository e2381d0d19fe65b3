/*
 * Wraps one row of the wifi_list_item layout: a RelativeLayout root holding a selection icon, a
 * signal icon and a name text. inflate builds the row, and bind resolves iv_selected, iv_signal
 * and tv_name in that order, returning a binding only when all three exist.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WifiListItemBinding implements ViewBinding {
  /**
   * getRoot returns this same view, the one that inflate produced or that bind received.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final MaterialTextView nameText;

  public WifiListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected,
      @NonNull ImageView ivSignal, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.selectedIcon = ivSelected;
    this.signalIcon = ivSignal;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Item views given to a RecyclerView must not already have a parent, so there attachToParent
    // has to be false and the RecyclerView adds the row itself.
    View root = inflater.inflate(R.layout.wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListItemBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the row's root is not a RelativeLayout, binding fails here with ClassCastException even
      // though all three children were found.
      return new WifiListItemBinding((RelativeLayout) rootView, ivSelected, ivSignal, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
