/*
 * Binds the qr_code_input_dialog layout, resolving a confirm button, a content edit text and two
 * text views into final fields. inflate builds the tree and delegates to bind. bind resolves each
 * id in turn and throws on the first missing one, so a returned binding always has all four
 * children non-null. getRoot and getRootView return the same ConstraintLayout, typed as View and
 * as ConstraintLayout respectively.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class QrCodeInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final MaterialTextView inputLengthView;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * The argument order must match the call in bind: button, edit text, length view, then title
   * view. Swapping the two MaterialTextView parameters would still compile but would bind each
   * field to the other view.
   */
  public QrCodeInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etContent,
      @NonNull MaterialTextView tvInputLength, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.contentEdit = etContent;
    this.inputLengthView = tvInputLength;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static QrCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static QrCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so root is the inflated layout itself;
    // attaching happens below, and only on request.
    View root = inflater.inflate(Layout.qr_code_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static QrCodeInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup that returns null ends bind at once. With several ids absent, the message names
    // only the first in this sequence: btn_confirm, et_content, tv_input_length, tv_title.
    MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, Id.btn_confirm);
    if (btnConfirm == null) {
          String missingId = rootView.getResources().getResourceName(Id.btn_confirm);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    EditText etContent = ViewBindings.findChildViewById(rootView, Id.et_content);
    if (etContent == null) {
          String missingId = rootView.getResources().getResourceName(Id.et_content);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvInputLength = ViewBindings.findChildViewById(rootView, Id.tv_input_length);
    if (tvInputLength == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_input_length);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, Id.tv_title);
    if (tvTitle == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_title);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is cast without a check, so a root view whose class is not ConstraintLayout throws
    // ClassCastException after all four lookups have succeeded.
    return new QrCodeInputDialogBinding((ConstraintLayout) rootView, btnConfirm, etContent,
        tvInputLength, tvTitle);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
