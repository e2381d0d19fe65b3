/*
 * Gives typed access to the views of the select_group_dialog layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and pass it to bind. bind looks up
 * five required children, two buttons, a title, a divider-style view and a WheelView, in a fixed
 * order. It builds the binding only if every lookup succeeds, and otherwise throws an exception
 * naming the first missing id.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.wheel.WheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SelectGroupDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final WheelView wvGroup;

  /**
   * Keeps the references as passed, with no checks. Only bind verifies that they exist.
   */
  public SelectGroupDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialTextView tvTitle, @NonNull View vLine, @NonNull WheelView wvGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.wvGroup = wvGroup;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the returned root is unattached and has no parent-derived
   * layout params.
   */
  @NonNull
  public static SelectGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching happens separately, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.select_group_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup returned null. For example, if wv_group is
    // missing, the thrown message ends with the resource name of R.id.wv_group.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.wv_group;
      WheelView wvGroup = ViewBindings.findChildViewById(rootView, id);
      if (wvGroup == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view. The cast to RelativeLayout fails
      // with ClassCastException for any other root type.
      return new SelectGroupDialogBinding((RelativeLayout) rootView, btnCancel, btnConfirm, tvTitle,
          vLine, wvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
