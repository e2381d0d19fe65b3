package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of the reconnect-failed dialog layout. Every field is set once, from bind, and
 * never reassigned.
 */
public final class RefuseRemoteReconnectFailedDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btnReconfigure;

  @N_2
  public final MaterialButton btnRetry;

  @N_2
  public final ImageView ivWifi;

  @N_2
  public final MaterialTextView tvMessage;

  @N_2
  public final MaterialTextView tvTitle;

  @N_2
  public final MaterialTextView tvWifiName;

  public RefuseRemoteReconnectFailedDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnReconfigure, @N_2 MaterialButton btnRetry,
      @N_2 ImageView ivWifi, @N_2 MaterialTextView tvMessage,
      @N_2 MaterialTextView tvTitle, @N_2 MaterialTextView tvWifiName) {
    this.rootView = rootView;
    this.btnReconfigure = btnReconfigure;
    this.btnRetry = btnRetry;
    this.ivWifi = ivWifi;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
  }

  /**
   * Returns the same root as getRoot, typed as a plain View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static RefuseRemoteReconnectFailedDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static RefuseRemoteReconnectFailedDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which is what bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.refuseRemoteReconnectFailedDialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static RefuseRemoteReconnectFailedDialogBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one's id is
      // reported.
      id = AppResources.id.btnReconfigure;
      MaterialButton btnReconfigure = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReconfigure == null) {
        break missingId;
      }

      id = AppResources.id.btnRetry;
      MaterialButton btnRetry = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.id.ivWifi;
      ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvWifiName;
      MaterialTextView tvWifiName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new RefuseRemoteReconnectFailedDialogBinding((ConstraintLayout) rootView,
          btnReconfigure, btnRetry, ivWifi, tvMessage, tvTitle, tvWifiName);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
