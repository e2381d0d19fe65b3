/*
 * Gives typed access to the views of the reconnect-failed dialog layout: two buttons, a Wi-Fi
 * image and three text views under a ConstraintLayout root. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind finds each required child
 * by id and either builds the binding or throws, naming the missing view. bind can also wrap a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout. Every field is final and set
 * once by the constructor, so a binding always points at the tree it was built from.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class RefuseRemoteReconnectFailedDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReconfigure;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWifiName;

  public RefuseRemoteReconnectFailedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReconfigure, @NonNull MaterialButton btnRetry,
      @NonNull ImageView ivWifi, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvWifiName) {
    this.rootView = rootView;
    this.btnReconfigure = btnReconfigure;
    this.btnRetry = btnRetry;
    this.ivWifi = ivWifi;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than a plain View, so callers can use the root's
    // ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static RefuseRemoteReconnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefuseRemoteReconnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attaching
    // is left false and done by hand below, so bind always gets the layout's own root. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.refuseRemoteReconnectFailedDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefuseRemoteReconnectFailedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root class raises
      // ClassCastException here.
      return new RefuseRemoteReconnectFailedDialogBinding((ConstraintLayout) rootView,
          btnReconfigure, btnRetry, ivWifi, tvMessage, tvTitle, tvWifiName);
    }
    // Reached only by a break, so id holds the first lookup that returned null. For example, if
    // btnReconfigure is found but btnRetry is not, the message names btnRetry, and the later views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
