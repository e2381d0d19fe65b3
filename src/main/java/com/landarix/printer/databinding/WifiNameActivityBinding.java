/*
 * Wraps the wifi_name_activity layout: a ConstraintLayout root with a toolbar, a name EditText, a
 * clear icon, a name text, a line view and a confirm button. inflate routes the new root through
 * bind, which checks six IDs in order and throws at the first absent one, naming it.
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

public final class WifiNameActivityBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Field names differ from their IDs: confirmButton is btn_confirm, wifiNameInput is
   * et_wifi_name, nameClearIcon is iv_name_clear, wifiNameText is tv_wifi_name and line is v_line.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final EditText wifiNameInput;

  @NonNull
  public final ImageView nameClearIcon;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView wifiNameText;

  @NonNull
  public final View line;

  public WifiNameActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etWifiName, @NonNull ImageView ivNameClear,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvWifiName, @NonNull View vLine) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.wifiNameInput = etWifiName;
    this.nameClearIcon = ivNameClear;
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
  public static WifiNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If wifi_name_activity lacks any of the six IDs, inflate itself throws, because it always
    // ends in bind.
    View root = inflater.inflate(R.layout.wifi_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiNameActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; break out on the first one that is missing.
    int id;
    // Lookups run btn_confirm, et_wifi_name, iv_name_clear, toolbar, tv_wifi_name, v_line. Only
    // the first absent ID is reported, so adding one missing ID can reveal the next one on the
    // following run.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView ivNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivNameClear == null) {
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

      // The constructor order is btnConfirm, etWifiName, ivNameClear, toolbar, tvWifiName, vLine,
      // matching the lookup order above.
      return new WifiNameActivityBinding((ConstraintLayout) rootView, btnConfirm, etWifiName,
          ivNameClear, toolbar, tvWifiName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
