/*
 * Binds the print-text dialog's three views, a print button, a text field and a length label, to
 * typed final fields under a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind, which finds the three children in order and fails with the first missing view's
 * resource name.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class LaunchGuidePrintTextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final EditText etPrintText;

  @NonNull
  public final TextView tvInputLength;

  /**
   * Stores the views unchecked; bind is what ensures they are non-null and of these types.
   */
  public LaunchGuidePrintTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrint, @NonNull EditText etPrintText,
      @NonNull TextView tvInputLength) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.etPrintText = etPrintText;
    this.tvInputLength = tvInputLength;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchGuidePrintTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it explicitly
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LaunchGuidePrintTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.launchGuidePrintTextDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuidePrintTextDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a failed lookup leaves it naming the absent view; a
      // missing btnPrint, for instance, ends the block before etPrintText is searched.
      id = AppResources.id.btnPrint;
      MaterialButton btnPrint = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = AppResources.id.etPrintText;
      // The cast requires an EditText or a subclass under this id and throws ClassCastException
      // otherwise.
      EditText etPrintText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPrintText == null) {
        break missingId;
      }

      id = AppResources.id.tvInputLength;
      TextView tvInputLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new LaunchGuidePrintTextDialogBinding((ConstraintLayout) rootView, btnPrint,
          etPrintText, tvInputLength);
    }
    // getResourceName turns the id into a readable package:type/entry name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
