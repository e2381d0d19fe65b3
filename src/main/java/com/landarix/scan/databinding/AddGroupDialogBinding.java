/*
 * Holds typed references to the views of the add-group dialog layout. inflate builds the layout
 * and passes its root to bind, which looks up six required children by id and throws with the
 * resource name of the first one missing. The constructor only stores what bind found, and getRoot
 * returns the outer RelativeLayout.
 */
package com.landarix.scan.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AddGroupDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Bound from v_et_name_click_area as a plain View, separate from the EditText itself.
   */
  @NonNull
  public final View nameClickArea;

  @NonNull
  public final View line;

  public AddGroupDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull EditText etName, @NonNull MaterialTextView tvTitle, @NonNull View vEtNameClickArea,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.confirmButton = btnConfirm;
    this.nameEditText = etName;
    this.titleTextView = tvTitle;
    this.nameClickArea = vEtNameClickArea;
    this.line = vLine;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind needs; a
    // parent, if given, only supplies layout parameters, and the view is added to it by hand
    // afterwards.
    View root = inflater.inflate(R.layout.add_group_dialog, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found.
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

      id = R.id.et_name;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.v_et_name_click_area;
      View nameClickArea = ViewBindings.findChildViewById(rootView, id);
      if (nameClickArea == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new AddGroupDialogBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          nameEditText, titleTextView, nameClickArea, line);
    }
    // Example: if only et_name is absent, the first two lookups succeed, id holds R.id.et_name at
    // the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
