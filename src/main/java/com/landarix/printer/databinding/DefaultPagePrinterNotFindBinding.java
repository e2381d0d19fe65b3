package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the two views of the default_page_printer_not_find layout, set once in the constructor.
 */
public final class DefaultPagePrinterNotFindBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final MaterialButton btnRefresh;

  @N_2
  public final MaterialTextView tvMessage;

  public DefaultPagePrinterNotFindBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnRefresh, @N_2 MaterialTextView tvMessage) {
    this.root = rootView;
    this.btnRefresh = btnRefresh;
    this.tvMessage = tvMessage;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static DefaultPagePrinterNotFindBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPagePrinterNotFindBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below when requested, and a null
    // parent with true would throw there.
    View root = inflater.inflate(AppResources.layout.default_page_printer_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPagePrinterNotFindBinding bind(@N_2 View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // btnRefresh is checked before tvMessage. If both are absent, only btnRefresh's ID is
    // reported.
    missingId: {
      id = AppResources.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DefaultPagePrinterNotFindBinding((ConstraintLayout) rootView, btnRefresh,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
