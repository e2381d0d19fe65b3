/*
 * Gives typed access to the connect_way_activity layout: the root ConstraintLayout plus thirteen
 * children. These are a toolbar, a confirm button, a title, and for each of Wi-Fi and Bluetooth an
 * icon image, a check image, a Layer and two text views. inflate hands the new root to bind, and
 * bind looks up all thirteen by ID before building the object, so a finished binding always has
 * every field set. Nothing is cached or shared between instances; each call to inflate or bind
 * builds a new binding.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConnectWayActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivCheckBluetooth;

  @NonNull
  public final ImageView ivCheckWifi;

  @NonNull
  public final ImageView ivIconBluetooth;

  @NonNull
  public final ImageView ivIconWifi;

  @NonNull
  public final Layer layerBluetooth;

  @NonNull
  public final Layer layerWifi;

  /**
   * Typed as ThemeToolbar, so a different toolbar class under this ID fails the typed assignment
   * in bind.
   */
  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvConnectBluetooth;

  @NonNull
  public final MaterialTextView tvConnectWifi;

  @NonNull
  public final MaterialTextView tvDescribeBluetooth;

  @NonNull
  public final MaterialTextView tvDescribeWifi;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Takes fourteen views in a fixed parameter order. Several share a type, so swapping two
   * ImageView or MaterialTextView arguments still compiles but fills the wrong fields.
   */
  public ConnectWayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView ivCheckBluetooth,
      @NonNull ImageView ivCheckWifi, @NonNull ImageView ivIconBluetooth,
      @NonNull ImageView ivIconWifi, @NonNull Layer layerBluetooth, @NonNull Layer layerWifi,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvConnectBluetooth,
      @NonNull MaterialTextView tvConnectWifi, @NonNull MaterialTextView tvDescribeBluetooth,
      @NonNull MaterialTextView tvDescribeWifi, @NonNull MaterialTextView tvTitle) {
    this.root = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCheckBluetooth = ivCheckBluetooth;
    this.ivCheckWifi = ivCheckWifi;
    this.ivIconBluetooth = ivIconBluetooth;
    this.ivIconWifi = ivIconWifi;
    this.layerBluetooth = layerBluetooth;
    this.layerWifi = layerWifi;
    this.toolbar = toolbar;
    this.tvConnectBluetooth = tvConnectBluetooth;
    this.tvConnectWifi = tvConnectWifi;
    this.tvDescribeBluetooth = tvDescribeBluetooth;
    this.tvDescribeWifi = tvDescribeWifi;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConnectWayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is returned unattached, and its layout params are not
    // taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the layout params without adding
    // the view; the explicit addView below decides attachment.
    View root = inflater.inflate(AppResources.layout.connect_way_activity, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in parent when its children are looked up; a null
      // parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWayActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check leaves this block by break, carrying in id the last ID tried; the only
    // other exit is the return at its end.
    missingId: {
      id = AppResources.id.btnConfirm;
      // The generic lookup result is assigned to MaterialButton, so a view of another type under
      // btnConfirm throws ClassCastException instead of the missing-view error.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.id.ivCheckBluetooth;
      ImageView ivCheckBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.ivCheckWifi;
      ImageView ivCheckWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWifi == null) {
        break missingId;
      }

      id = AppResources.id.ivIconBluetooth;
      ImageView ivIconBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.ivIconWifi;
      ImageView ivIconWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWifi == null) {
        break missingId;
      }

      id = AppResources.id.layerBluetooth;
      Layer layerBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layerBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.layerWifi;
      Layer layerWifi = ViewBindings.findChildViewById(rootView, id);
      if (layerWifi == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      // Lookups run in this listed order, so if toolbar and tvTitle were both absent, the message
      // would name toolbar, not tvTitle.
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tvConnectBluetooth;
      MaterialTextView tvConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.tvConnectWifi;
      MaterialTextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = AppResources.id.tvDescribeBluetooth;
      MaterialTextView tvDescribeBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.tvDescribeWifi;
      MaterialTextView tvDescribeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeWifi == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. The root cast throws ClassCastException
      // unless the view given to bind is a ConstraintLayout.
      return new ConnectWayActivityBinding((ConstraintLayout) rootView, btnConfirm, ivCheckBluetooth,
          ivCheckWifi, ivIconBluetooth, ivIconWifi, layerBluetooth, layerWifi, toolbar,
          tvConnectBluetooth, tvConnectWifi, tvDescribeBluetooth, tvDescribeWifi, tvTitle);
    }
    // Reached only after a break; getResourceName turns the failing numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
