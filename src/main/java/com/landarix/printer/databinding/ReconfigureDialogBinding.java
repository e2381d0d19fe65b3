/*
 * Binds the layout AppResources.layout.reconfigureDialog, a ConstraintLayout root with two
 * required MaterialButton children. inflate builds the tree and delegates to bind, which looks up
 * btnCancel and then btnReconfigure and constructs the binding only if both exist. No listeners
 * are set here, so the caller handles clicks.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ReconfigureDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReconfigure;

  public ReconfigureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnReconfigure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReconfigure = btnReconfigure;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ReconfigureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconfigureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that LayoutInflater returns the dialog root rather than the
    // parent; attaching, if requested, follows separately.
    View root = inflater.inflate(AppResources.layout.reconfigureDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconfigureDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both buttons are missing, the break happens while id still holds btnCancel, so the
      // message names btnCancel only.
      id = AppResources.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when btnCancel was found; a miss here leaves id on btnReconfigure for the
      // error message.
      id = AppResources.id.btnReconfigure;
      MaterialButton btnReconfigure = ViewBindings.findChildViewById(rootView, id);
      if (btnReconfigure == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing button is reported before a
      // wrong root class would be.
      return new ReconfigureDialogBinding((ConstraintLayout) rootView, btnCancel, btnReconfigure);
    }
    // Runs only after a break, turning the failing numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
