/*
 * Binds lw_qr_code_input_dialog from the resources.R table: a ConstraintLayout root with a confirm
 * button, the content EditText and the input length text. bind checks each view and throws if one
 * is missing, so a holder from bind or inflate has no null field.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

/** Holds the views of lw_qr_code_input_dialog, the label writer's QR code input sheet. */
public final class LwQrCodeInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MaterialTextView tvInputLength;

  /**
   * Does no lookup or check, so callers other than bind must pass views that are present.
   */
  public LwQrCodeInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etContent,
      @NonNull MaterialTextView tvInputLength) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.tvInputLength = tvInputLength;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwQrCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwQrCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below. bind still runs
    // afterwards, so a missing view throws after the root has already been added to parent.
    View root = inflater.inflate(R.layout.lw_qr_code_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwQrCodeInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a failure leaves it holding the missing view's id. The
    // checks run in the order btn_confirm, et_content, tv_input_length.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_input_length;
      MaterialTextView tvInputLength = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      return new LwQrCodeInputDialogBinding((ConstraintLayout) rootView, btnConfirm, etContent,
          tvInputLength);
    }
    // Reached only after a break, with id still naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
