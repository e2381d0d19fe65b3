package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of the connect_confirm_dialog layout, whose root must be a RelativeLayout.
 */
public final class ConnectConfirmDialogBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final MaterialTextView tvCancel;

  @N_2
  public final MaterialTextView tvConfirm;

  @N_2
  public final MaterialTextView tvMsg;

  /**
   * vLine is typed as a plain View, so any kind of view with the v_line ID is accepted.
   */
  @N_2
  public final View vLine;

  public ConnectConfirmDialogBinding(@N_2 RelativeLayout rootView,
      @N_2 MaterialTextView tvCancel, @N_2 MaterialTextView tvConfirm,
      @N_2 MaterialTextView tvMsg, @N_2 View vLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.vLine = vLine;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ConnectConfirmDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ConnectConfirmDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.connect_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ConnectConfirmDialogBinding bind(@N_2 View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.id.tv_cancel;
      MaterialTextView tvCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_confirm;
      MaterialTextView tvConfirm = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = AppResources.id.tv_msg;
      MaterialTextView tvMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      // This lookup has no cast, so it can fail only by returning null, never with
      // ClassCastException.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found. A root of
      // another type throws ClassCastException.
      return new ConnectConfirmDialogBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvMsg,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
