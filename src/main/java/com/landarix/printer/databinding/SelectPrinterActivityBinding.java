package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of the printer selection screen: scan button, printer list, toolbar and help
 * text.
 */
public final class SelectPrinterActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btnScan;

  @N_2
  public final RecyclerView rvPrinterList;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView tvHelp;

  public SelectPrinterActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnScan, @N_2 RecyclerView rvPrinterList,
      @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView tvHelp) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.rvPrinterList = rvPrinterList;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SelectPrinterActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SelectPrinterActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself for bind. A given parent only supplies layout
    // params.
    View root = inflater.inflate(AppResources.layout.selectPrinterActivity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SelectPrinterActivityBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.btnScan;
      MaterialButton btnScan = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = AppResources.id.rvPrinterList;
      RecyclerView rvPrinterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      // A view with this id that is not a ThemeToolbar throws ClassCastException here, not the
      // missing-view error.
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tvHelp;
      MaterialTextView tvHelp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SelectPrinterActivityBinding((ConstraintLayout) rootView, btnScan, rvPrinterList,
          toolbar, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
