package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zoho.livechat.android.R;

import m.N_2;
import m.P_2;

/**
 * Binds R.layout.siq_item_dropdown. contentLayout is the root RelativeLayout itself, not a child
 * view.
 */
public final class SiqItemDropdownBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final AppCompatCheckBox checkBox;

  @N_2
  public final RelativeLayout contentLayout;

  @N_2
  public final TextView labelText;

  public SiqItemDropdownBinding(@N_2 RelativeLayout rootView,
      @N_2 AppCompatCheckBox checkBox, @N_2 RelativeLayout contentLayout,
      @N_2 TextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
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
  public static SiqItemDropdownBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemDropdownBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemDropdownBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = R.id.siq_dropdown_checkbox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast sits between the two lookups. With a non-RelativeLayout root, a missing checkbox
      // still gives the missing-view error, but a missing label is never reported because
      // ClassCastException comes first.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.siq_dropdown_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new SiqItemDropdownBinding((RelativeLayout) rootView, checkBox, contentLayout,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
