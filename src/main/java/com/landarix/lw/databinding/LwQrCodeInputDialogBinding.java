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

import m.N_2;
import m.P_2;

import resources.R;

/** Holds the views of lw_qr_code_input_dialog, the label writer's QR code input sheet. */
public final class LwQrCodeInputDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btnConfirm;

  @N_2
  public final EditText etContent;

  @N_2
  public final MaterialTextView tvInputLength;

  public LwQrCodeInputDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnConfirm, @N_2 EditText etContent,
      @N_2 MaterialTextView tvInputLength) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.tvInputLength = tvInputLength;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public static LwQrCodeInputDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwQrCodeInputDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lw_qr_code_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwQrCodeInputDialogBinding bind(@N_2 View rootView) {
    int id;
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
