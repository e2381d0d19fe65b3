/*
 * Binds the connect_failed_dialog layout: a ConstraintLayout with two buttons, a close image and
 * four text views. The inflate overloads inflate the layout and route its root through bind. bind
 * looks up each of the seven children by id, casts it to its declared widget type and builds the
 * binding. The first child not found ends binding with a NullPointerException naming its resource,
 * so a returned binding has every field set.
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

public final class ConnectFailedDialogBinding implements ViewBinding {
  /**
   * Comes from casting bind's argument, so a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenRemote;

  @NonNull
  public final MaterialButton btnReconnect;

  /**
   * Declared as ImageView, so any ImageView subclass with this id passes the cast in bind.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvReconfigureTips;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWifiName;

  /**
   * Takes already resolved views; the argument order here must match the order bind passes them
   * in.
   */
  public ConnectFailedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenRemote, @NonNull MaterialButton btnReconnect,
      @NonNull ImageView ivClose, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvReconfigureTips, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWifiName) {
    this.rootView = rootView;
    this.btnOpenRemote = btnOpenRemote;
    this.btnReconnect = btnReconnect;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvReconfigureTips = tvReconfigureTips;
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static ConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the layout's own root, which bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.connect_failed_dialog, parent, false);
    if (attachToParent) {
      // Attaches manually only when asked, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFailedDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup sets id first, so breaking out leaves the failing id behind for the message.
    missingId: {
      // Lookup order is btn_open_remote, btn_reconnect, iv_close, tv_message, tv_reconfigure_tips,
      // tv_title, tv_wifi_name. With iv_close and tv_wifi_name both absent, the error names
      // iv_close.
      id = AppResources.id.btn_open_remote;
      MaterialButton btnOpenRemote = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenRemote == null) {
        break missingId;
      }

      id = AppResources.id.btn_reconnect;
      MaterialButton btnReconnect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_message;
      MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tv_reconfigure_tips;
      MaterialTextView tvReconfigureTips = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReconfigureTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_wifi_name;
      MaterialTextView tvWifiName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ConnectFailedDialogBinding((ConstraintLayout) rootView, btnOpenRemote, btnReconnect,
          ivClose, tvMessage, tvReconfigureTips, tvTitle, tvWifiName);
    }
    // Converts the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view by throwing rather than leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
