/*
 * Binds the connect_confirm_dialog layout, a RelativeLayout holding cancel, confirm and message
 * text views and one plain view. The inflate methods inflate the layout and pass its root to bind.
 * bind resolves the four children in a fixed order and constructs the binding from them. If one is
 * absent, bind throws with the resource name of the first missing one.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConnectConfirmDialogBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvMsg;

  /**
   * Typed as a plain View, so bind does no widget cast for it and accepts any view with this id.
   */
  @NonNull
  public final View vLine;

  /**
   * Only stores references; the lookups and null checks happen in bind.
   */
  public ConnectConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvConfirm,
      @NonNull MaterialTextView tvMsg, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.vLine = vLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false, and attaching is handled
    // by the next step.
    View root = inflater.inflate(AppResources.layout.connect_confirm_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectConfirmDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The order is tv_cancel, tv_confirm, tv_msg, v_line, and the first absent id in that order
      // is the one thrown.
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
      // Unlike the text views, this result is used without a cast.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ConnectConfirmDialogBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvMsg,
          vLine);
    }
    // id still holds the id of the lookup that failed, because each lookup sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
