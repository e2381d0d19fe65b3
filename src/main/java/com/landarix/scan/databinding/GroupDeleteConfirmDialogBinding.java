/*
 * Holds typed references to the group-delete confirmation dialog: a RelativeLayout root with
 * cancel and confirm buttons and a title. inflate creates the layout and passes the root to bind,
 * which requires all three children and otherwise throws with the name of the missing id.
 */
package com.landarix.scan.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GroupDeleteConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView titleTextView;

  public GroupDeleteConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.confirmButton = btnConfirm;
    this.titleTextView = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDeleteConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the dialog's own root for bind; the parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.group_delete_confirm_dialog, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeleteConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so the exception below names exactly the view
    // whose search returned null.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new GroupDeleteConfirmDialogBinding((RelativeLayout) rootView, cancelButton,
          confirmButton, titleTextView);
    }
    // Example: if the cancel button is found but the confirm button is not, id is R.id.btn_confirm
    // and the message ends in its resource name, id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
