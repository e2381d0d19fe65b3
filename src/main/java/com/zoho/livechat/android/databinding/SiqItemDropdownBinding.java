/*
 * Wraps siq_item_dropdown, a RelativeLayout root with a required checkbox and label. Both inflate
 * overloads build the view and call bind, which finds the two children and reuses the root as
 * contentLayout. A missing child throws a NullPointerException naming its id.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemDropdownBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView labelText;

  public SiqItemDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull RelativeLayout contentLayout,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only after inflating detached, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.siq_dropdown_checkbox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Sits between the two lookups without touching id. A wrong root type therefore throws
      // ClassCastException only after the checkbox was found, and before the label is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.siq_dropdown_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new SiqItemDropdownBinding((RelativeLayout) rootView, checkBox, contentLayout,
          labelText);
    }
    // Only two ids can reach this point: the checkbox id if the first lookup failed, otherwise the
    // label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
