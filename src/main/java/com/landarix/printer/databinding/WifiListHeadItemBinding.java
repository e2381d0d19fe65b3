/*
 * Wraps the wifi_list_head_item layout: a ConstraintLayout root with a ConstraintLayout Group, two
 * icons, four text views and two plain Views, all exposed as final fields. inflate produces the
 * root view and bind resolves nine IDs in a fixed order, passing them by position to the
 * constructor. It stops with a NullPointerException at the first missing ID.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WifiListHeadItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility switches the visibility
   * of the views it references, and those references are named in the layout rather than here.
   */
  @NonNull
  public final Group myNetworkGroup;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final MaterialTextView attentionText;

  @NonNull
  public final MaterialTextView connectableNetworkText;

  @NonNull
  public final MaterialTextView myNetworkText;

  @NonNull
  public final MaterialTextView nameText;

  /**
   * Typed as plain View, so without a cast only View methods, such as setting a click listener,
   * are available.
   */
  @NonNull
  public final View connectedWifiClickArea;

  @NonNull
  public final View line;

  /**
   * The nine views must come in the order bind passes them. Four MaterialTextView parameters sit
   * next to each other, so swapping two still compiles but binds the wrong text views.
   */
  public WifiListHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMyNetwork, @NonNull ImageView ivSelected, @NonNull ImageView ivSignal,
      @NonNull MaterialTextView tvAttention, @NonNull MaterialTextView tvConnectableNetwork,
      @NonNull MaterialTextView tvMyNetwork, @NonNull MaterialTextView tvName,
      @NonNull View vConnectedWifiClick, @NonNull View vLine) {
    this.rootView = rootView;
    this.myNetworkGroup = groupMyNetwork;
    this.selectedIcon = ivSelected;
    this.signalIcon = ivSignal;
    this.attentionText = tvAttention;
    this.connectableNetworkText = tvConnectableNetwork;
    this.myNetworkText = tvMyNetwork;
    this.nameText = tvName;
    this.connectedWifiClickArea = vConnectedWifiClick;
    this.line = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_list_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListHeadItemBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    // Each failed lookup breaks out with id set to that view's ID. For example, if iv_signal is
    // missing, group_my_network and iv_selected were already found, id is R.id.iv_signal and the
    // message names it, and the later views are never looked up.
    missingId: {
      id = R.id.group_my_network;
      Group groupMyNetwork = ViewBindings.findChildViewById(rootView, id);
      if (groupMyNetwork == null) {
        break missingId;
      }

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

      id = R.id.tv_attention;
      MaterialTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_connectable_network;
      MaterialTextView tvConnectableNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectableNetwork == null) {
        break missingId;
      }

      id = R.id.tv_my_network;
      MaterialTextView tvMyNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNetwork == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_connected_wifi_click;
      View vConnectedWifiClick = ViewBindings.findChildViewById(rootView, id);
      if (vConnectedWifiClick == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, which is what allows every field to
      // carry @NonNull.
      return new WifiListHeadItemBinding((ConstraintLayout) rootView, groupMyNetwork, ivSelected,
          ivSignal, tvAttention, tvConnectableNetwork, tvMyNetwork, tvName, vConnectedWifiClick,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
