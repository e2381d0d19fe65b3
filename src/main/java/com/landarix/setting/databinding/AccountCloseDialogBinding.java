package com.landarix.setting.databinding;

import res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Views of account_close_dialog. bind either returns all five non-null or throws.
 */
public final class AccountCloseDialogBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final MaterialButton confirmButton;

  @N_2
  public final MaterialButton cancelButton;

  @N_2
  public final MaterialTextView titleText;

  @N_2
  public final MaterialTextView messageText;

  @N_2
  public final MaterialTextView footerText;

  public AccountCloseDialogBinding(@N_2 RelativeLayout rootView,
      @N_2 MaterialButton confirmButton, @N_2 MaterialButton cancelButton,
      @N_2 MaterialTextView titleText, @N_2 MaterialTextView messageText,
      @N_2 MaterialTextView footerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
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
  public static AccountCloseDialogBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped, since the inflater has
    // nothing to generate them against.
    return inflate(inflater, null, false);
  }

  @N_2
  public static AccountCloseDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view is added by hand below. A null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(ResourceIds.layout.account_close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AccountCloseDialogBinding bind(@N_2 View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // When several views are missing, only the first in this sequence is reported.
    missingId: {
      id = ResourceIds.id.setRemotePrint;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.id.editNoteFont;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.id.dialogTitle;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.id.dialogMessage;
      MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.id.footerText;
      MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new AccountCloseDialogBinding((RelativeLayout) rootView, confirmButton, cancelButton,
          titleText, messageText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
