/*
 * Wraps one inflated guide_printer_item layout and keeps direct references to its two images and
 * two text views, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. bind checks that all four children exist and casts the root to RelativeLayout before the
 * constructor stores them.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.R;

public final class GuidePrinterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  public GuidePrinterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrinter,
      @NonNull ImageView ivSelect, @NonNull TextView tvMac, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPrinter = ivPrinter;
    this.ivSelect = ivSelect;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params to the layout root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done separately below, so the returned view is
    // always the layout root, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.guide_printer_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePrinterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_printer;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is handed a root view that is not a
      // RelativeLayout.
      return new GuidePrinterItemBinding((RelativeLayout) rootView, ivPrinter, ivSelect, tvMac,
          tvName);
    }
    // id still holds the id of the lookup that failed, so its resource name identifies the missing
    // child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
