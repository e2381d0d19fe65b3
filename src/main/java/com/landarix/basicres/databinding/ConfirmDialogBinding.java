/*
 * Binds the confirm_dialog layout to a confirm button, title and message text views, and a
 * divider, all of them required. inflate produces the view tree, and bind resolves the four
 * children in that order. It throws on the first child it does not find.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 确认对话框布局绑定类
 */
public final class ConfirmDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * Typed as a plain View, so any view class in the layout that carries the divider id satisfies
   * the lookup.
   */
  @NonNull
  public final View divider;

  public ConfirmDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView messageText,
      @NonNull View divider) {
    this.root = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params come from it. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the missing view. If
    // confirm_button is absent, nothing else is searched and the message names confirm_button.
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaterialTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every child has been found here. The root cast requires a ConstraintLayout at the top of
      // the layout, or ClassCastException follows.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, confirmButton, titleText,
          messageText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
