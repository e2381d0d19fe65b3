/*
 * Gives typed access to the printer selection screen: a scan button, a RecyclerView for the
 * printer list, a ThemeToolbar and a help text view under a ConstraintLayout root. inflate builds
 * the tree from the layout resource and passes the root to bind. bind searches for the four
 * children in a fixed order and throws, naming the first one it cannot find. bind can also wrap an
 * existing tree whose root is a ConstraintLayout.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class SelectPrinterActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  /**
   * Only located here; rows appear once the caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPrinterList;

  /**
   * A custom toolbar class from com.landarix.basicres; bind casts to it, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvHelp;

  public SelectPrinterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnScan, @NonNull RecyclerView rvPrinterList,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvHelp) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.rvPrinterList = rvPrinterList;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPrinterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params; suited to setting it as an
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPrinterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the layout params, and when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.selectPrinterActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPrinterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: with btnScan present but rvPrinterList absent, the
      // toolbar and help views are never searched and the message names rvPrinterList.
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
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tvHelp;
      MaterialTextView tvHelp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new SelectPrinterActivityBinding((ConstraintLayout) rootView, btnScan, rvPrinterList,
          toolbar, tvHelp);
    }
    // Reached only by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
