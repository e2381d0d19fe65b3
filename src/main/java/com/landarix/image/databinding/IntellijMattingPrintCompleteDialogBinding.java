/*
 * Binds the intellij_matting_print_complete_dialog layout to one text view, messageText, under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind needs only one lookup, so it
 * checks it inline instead of using a labelled block, and throws before a binding exists if the
 * view is absent.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IntellijMattingPrintCompleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  public IntellijMattingPrintCompleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.messageText = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntellijMattingPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntellijMattingPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.intellij_matting_print_complete_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntellijMattingPrintCompleteDialogBinding bind(@NonNull View rootView) {
    // The id tv_message is looked up among the root's descendants only, so a root that itself
    // carried that id would not match.
    int id = AppResources.Id.tv_message;
    AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      // Turns the numeric id into its resource name so the NullPointerException message points at
      // the missing entry rather than a raw number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast ties this binding to a layout whose root is a ConstraintLayout.
    return new IntellijMattingPrintCompleteDialogBinding((ConstraintLayout) rootView, tvMessage);
  }
}
