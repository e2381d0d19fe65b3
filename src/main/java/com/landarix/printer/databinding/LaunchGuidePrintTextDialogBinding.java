package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Root plus the three views of the print text dialog. bind fills all of them or throws.
 */
public final class LaunchGuidePrintTextDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btnPrint;

  @N_2
  public final EditText etPrintText;

  @N_2
  public final TextView tvInputLength;

  public LaunchGuidePrintTextDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnPrint, @N_2 EditText etPrintText,
      @N_2 TextView tvInputLength) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.etPrintText = etPrintText;
    this.tvInputLength = tvInputLength;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }

  @N_2
  public static LaunchGuidePrintTextDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LaunchGuidePrintTextDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the inflated root and not parent. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.launchGuidePrintTextDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnPrint, then etPrintText, then tvInputLength. The first null stops the lookup, and
   * its id names the error.
   */
  @N_2
  public static LaunchGuidePrintTextDialogBinding bind(@N_2 View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.btnPrint;
      MaterialButton btnPrint = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = AppResources.id.etPrintText;
      EditText etPrintText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPrintText == null) {
        break missingId;
      }

      id = AppResources.id.tvInputLength;
      TextView tvInputLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // all three views were found.
      return new LaunchGuidePrintTextDialogBinding((ConstraintLayout) rootView, btnPrint,
          etPrintText, tvInputLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
