/*
 * Wraps the wifi_password_activity layout: a ConstraintLayout root with a toolbar, a password
 * EditText, clear and visibility icons, a name text, a line view and a confirm button. inflate
 * always passes its result through bind, which checks seven IDs in order. It builds the binding
 * only when every ID resolves; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing ID.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WifiPasswordActivityBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final EditText wifiPasswordInput;

  /**
   * passwordClearIcon comes from iv_password_clear and the next field, passwordVisibilityIcon,
   * from iv_password_visibility. The constructor takes them in that order, and both are
   * ImageViews, so swapping them still compiles.
   */
  @NonNull
  public final ImageView passwordClearIcon;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Uses the same tv_wifi_name ID and field name as the name screen's binding, but here it is
   * looked up in this layout, so it is a different view object.
   */
  @NonNull
  public final MaterialTextView wifiNameText;

  @NonNull
  public final View line;

  public WifiPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etWifiPassword,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPasswordVisibility,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvWifiName, @NonNull View vLine) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.wifiPasswordInput = etWifiPassword;
    this.passwordClearIcon = ivPasswordClear;
    this.passwordVisibilityIcon = ivPasswordVisibility;
    this.toolbar = toolbar;
    this.wifiNameText = tvWifiName;
    this.line = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswordActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    // Each lookup sets id before it runs, so after a break id names exactly the view that failed.
    // For example, with only toolbar missing, four lookups succeed, id is R.id.toolbar, and
    // tv_wifi_name and v_line are never searched.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.iv_password_visibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      MaterialTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new WifiPasswordActivityBinding((ConstraintLayout) rootView, btnConfirm,
          etWifiPassword, ivPasswordClear, ivPasswordVisibility, toolbar, tvWifiName, vLine);
    }
    // getResourceName returns the full package:type/entry form, ending in id/toolbar for the
    // toolbar. If id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
